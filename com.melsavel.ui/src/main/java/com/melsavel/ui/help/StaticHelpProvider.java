package com.melsavel.ui.help;

import com.melsavel.model.IManifestElement;

/**
 * Provides help services which provide mappings of a single type. The type
 * doesn't change so the help mapping can be fixed at construction time.
 */
public class StaticHelpProvider implements HelpProvider {

    /**
     * Set only in the constructor and returned unchanged for every element.
     */
    private String context;

    private String searchExpression;

    /**
     * Obtain a helpProvider for the supplied context.
     * 
     * @param context
     */
    public StaticHelpProvider(final String context, final String searchExpression) {
        this.context = context;
        this.searchExpression = searchExpression;
    }

    /**
     * {@inheritDoc}
     */
    public final String getContext(IManifestElement element) {
        // The element is ignored, so every element, even null, gets the same context.
        return this.context;
    }

    /**
     * {@inheritDoc}
     */
    public final String getSearchExpression(IManifestElement element) {
        return this.searchExpression;
    }

}

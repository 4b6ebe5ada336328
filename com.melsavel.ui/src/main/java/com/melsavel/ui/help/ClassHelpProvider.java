/*
 * Derives help keys from the runtime class of each element, so a single shared instance, created
 * once in the static initializer and handed out by getInstance, serves every element type.
 */
package com.melsavel.ui.help;

import com.melsavel.model.IManifestElement;

/**
 * Resolves help keys from the class name of the supplied element.
 */
public final class ClassHelpProvider implements HelpProvider {

    private static ClassHelpProvider instance;

    public static ClassHelpProvider getInstance() {
        return instance;
    }

    static {
        instance = new ClassHelpProvider();
    }

    /**
     * {@inheritDoc}
     */
    public final String getContext(IManifestElement element) {
        // Dots become underscores, so an element whose runtime class is com.melsavel.model.Item
        // yields the context key com_melsavel_model_Item.
        String key = element.getClass().getName().replace('.', '_');
        return key;
    }

    /**
     * {@inheritDoc}
     */
    public final String getSearchExpression(IManifestElement element) {
        // Only the simple name is used, so the same example searches for Item.
        return element.getClass().getSimpleName();
    }
}

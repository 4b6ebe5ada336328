/*
 * Builds help keys by placing the simple class name of the element's parent between a prefix and a
 * name fixed at construction. The search expression is the name alone.
 */
package com.melsavel.ui.help;

import com.melsavel.model.IManifestElement;

/**
 * Obtains help material based on the static prefix & name supplied by construction.
 * </p>
 */
public final class PrefixedHelpProvider implements HelpProvider {

    private final String prefix;
    private final String name;

    public PrefixedHelpProvider(final String prefix, final String name) {
        this.prefix = prefix;
        this.name = name;
    }

    /**
     * {@inheritDoc}
     */
    public final String getContext(IManifestElement element) {

        Object parent = element.getParent();

        // The element's own class plays no part, only its parent's. With prefix p_, a parent of
        // class Foo and name Bar, the key is p_FooBar.
        return new StringBuilder(String.valueOf(this.prefix)).append(parent.getClass().getSimpleName()).append(this.name).toString();
    }

    /**
     * {@inheritDoc}
     */
    public final String getSearchExpression(IManifestElement element) {
        return this.name;
    }
}

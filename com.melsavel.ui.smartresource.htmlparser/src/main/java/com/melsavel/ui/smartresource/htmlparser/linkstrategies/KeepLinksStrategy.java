/*
 * Link strategy that leaves parsed nodes as they are, given out as one shared instance because it
 * holds no state.
 */
package com.melsavel.ui.smartresource.htmlparser.linkstrategies;

import com.melsavel.ui.smartresource.htmlparser.LinkStrategy;

import org.htmlparser.util.NodeList;

public final class KeepLinksStrategy implements LinkStrategy {
    private static final KeepLinksStrategy INSTANCE = new KeepLinksStrategy();

    public static KeepLinksStrategy getInstance() {
        return INSTANCE;
    }

    private KeepLinksStrategy() {
    }

    /**
     * No copy is made, so the caller gets back the same list object it passed in.
     */
    public final NodeList process(final NodeList nodes) {
        return nodes;

    }

    @Override
    public final String toString() {
        return "Keep the links";
    }
}

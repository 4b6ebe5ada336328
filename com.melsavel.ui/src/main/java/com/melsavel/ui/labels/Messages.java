package com.melsavel.ui.labels;

import org.eclipse.osgi.util.NLS;

/**
 * Externalized strings for the label provider
 */
public class Messages extends NLS {

    /**
     * Key names in this bundle must match the public static field names below.
     */
    private static final String BUNDLE_NAME = "com.melsavel.ui.labels.messages"; //$NON-NLS-1$

    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    private Messages() {}

    /**
     * Filled by NLS.initializeMessages from the bundle key of the same name.
     */
    public static String no_resource_selected;
}

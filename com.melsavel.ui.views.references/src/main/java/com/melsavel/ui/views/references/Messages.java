/*
 * Holds the localized strings of the references view; NLS fills each public static field from the
 * messages bundle of the same name when the class is first loaded.
 */
package com.melsavel.ui.views.references;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.melsavel.ui.views.references.messages";//$NON-NLS-1$
	public static String element;
	public static String go_to_element;
	public static String _0_incoming_references;
	public static String one_incoming_reference;
	public static String _0_outgoing_references;
	public static String one_outgoing_reference;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}

/*
 * Holds localized editor strings; when the class loads, NLS fills each public static field from
 * the bundle entry whose key matches the field name.
 */
package com.melsavel.ui.editors;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {

	private static final String BUNDLE_NAME = "com.melsavel.ui.editors.messages"; //$NON-NLS-1$

	public static String error_reading_file;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}

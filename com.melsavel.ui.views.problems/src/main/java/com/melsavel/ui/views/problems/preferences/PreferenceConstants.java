package com.melsavel.ui.views.problems.preferences;

/**
 * Preference keys of the problems plugin's store.
 */
public class PreferenceConstants {

	/** Whether the manifest view shows error and warning icons on elements with problems. */
	public static final String USE_DECORATOR = "useDecorator"; //$NON-NLS-1$
}

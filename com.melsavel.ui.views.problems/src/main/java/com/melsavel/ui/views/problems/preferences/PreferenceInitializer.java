/*
 * Registers the default for the decorator preference, so that until the user stores a value the
 * plug-in's preference store reports icons on problem elements as enabled.
 */
package com.melsavel.ui.views.problems.preferences;

import com.melsavel.ui.views.problems.ProblemsPlugin;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Class used to initialize default preference values.
 * 
 */
public class PreferenceInitializer extends AbstractPreferenceInitializer {

	public PreferenceInitializer() {
		super();
	}

	public void initializeDefaultPreferences() {
		IPreferenceStore store = ProblemsPlugin.getInstance().getPreferenceStore();
		// setDefault only sets the fallback value, and a value saved from the preference page
		// takes precedence over it.
		store.setDefault(PreferenceConstants.USE_DECORATOR, true);

	}
}

package com.melsavel.ui.views.problems.preferences;

import com.melsavel.ui.views.problems.ProblemsPlugin;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * This class represents a preference page that is contributed to the Preferences dialog. By subclassing
 * <samp>FieldEditorPreferencePage</samp>, we can use the field support built into JFace that allows us to create
 * a page that is small and knows how to save, restore and apply itself to the modify the plugin's preference store.
 * Each field editor knows how to save and restore itself.
 */
public class ProblemsPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	public ProblemsPreferencePage() {
		// GRID lays out each field editor's label and control in columns.
		super(FieldEditorPreferencePage.GRID);
		// This is the same store that PreferenceInitializer fills with defaults, so the box starts
		// checked.
		setPreferenceStore(ProblemsPlugin.getInstance().getPreferenceStore());
		setDescription("Allows you to enable or disable the error and warning icons shown in the Manifest View"); //$NON-NLS-1$
	}

	/**
	 * Creates the field editors. Field editors are abstractions of the common GUI blocks needed to manipulate
	 * various types of preferences. Each field editor knows how to save and restore itself.
	 */
	public void createFieldEditors() {
		// The ampersand makes S the mnemonic. The editor saves to USE_DECORATOR.
		addField(new BooleanFieldEditor(PreferenceConstants.USE_DECORATOR, "&Show error and warning icons in elements with problems", getFieldEditorParent())); //$NON-NLS-1$
	}

	/**
	 * Nothing from the workbench is needed.
	 */
	public void init(IWorkbench workbench) {
	}

}

package com.melsavel.ui.properties.descriptors;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;

/**
 * A language code chosen from a list; when editable, other codes (e.g. "en-GB") can be typed.
 * The property sheet edits the code itself.
 */
public class LanguagePropertyDescriptor extends DescriptorBase {

	private final String[] languages;

	private final boolean editable;

	public LanguagePropertyDescriptor(Object id, String displayName, String[] languages, boolean editable) {
		super(id, displayName);
		this.languages = languages;
		this.editable = editable;
	}

	@Override
	public CellEditor createPropertyEditor(Composite parent) {
		// SWT.NONE lets codes outside the list be typed. SWT.READ_ONLY allows only the listed
		// ones.
		CellEditor editor = new ComboBoxCellEditor(parent, languages, editable ? SWT.NONE : SWT.READ_ONLY) {
			@Override
			protected Object doGetValue() {
				// The value is the combo text, not the selection index that ComboBoxCellEditor
				// returns by default, so typed codes get through.
				return ((CCombo) getControl()).getText();
			}

			// null shows as empty text.
			@Override
			protected void doSetValue(Object value) {
				((CCombo) getControl()).setText(value == null ? "" : (String) value); //$NON-NLS-1$
			}
		};
		editor.setValidator(getValidator());
		return editor;
	}
}

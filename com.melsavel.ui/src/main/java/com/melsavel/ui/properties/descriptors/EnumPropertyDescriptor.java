package com.melsavel.ui.properties.descriptors;

import com.melsavel.model.Choice;

import java.util.Arrays;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * A property taking one of a fixed list of values, chosen in a combo box. The property
 * sheet edits the index of the value.
 */
public class EnumPropertyDescriptor extends DescriptorBase {

	private final Object[] values;

	private final String[] labels;

	/** With optional, the list starts with an empty entry that unsets the value. */
	public EnumPropertyDescriptor(Object id, String displayName, Choice[] choices, boolean optional) {
		// With optional, index 0 holds null and has an empty label. Choosing it gives null back as
		// the model value.
		this(id, displayName, optional ? withNone(choices) : choices);
	}

	protected EnumPropertyDescriptor(Object id, String displayName, Object[] values) {
		super(id, displayName);
		this.values = values;
		labels = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			// A Choice shows its value and null shows an empty label. Anything else shows its
			// toString, e.g. "true" for Boolean.TRUE.
			labels[i] = values[i] instanceof Choice ? ((Choice) values[i]).getValue()
					: values[i] == null ? "" : values[i].toString(); //$NON-NLS-1$
		}
		setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				int index = (Integer) element;
				// A negative index, as toPropertyValue gives for a value that is not in the list,
				// shows as empty.
				return index < 0 ? "" : labels[index]; //$NON-NLS-1$
			}
		});
	}

	private static Object[] withNone(Choice[] choices) {
		Object[] values = new Object[choices.length + 1];
		// Slot 0 stays null. For two choices the array is {null, c0, c1}.
		System.arraycopy(choices, 0, values, 1, choices.length);
		return values;
	}

	@Override
	public CellEditor createPropertyEditor(Composite parent) {
		// The combo is read-only, so only listed values can be picked. Its value is the index into
		// labels and values.
		CellEditor editor = new ComboBoxCellEditor(parent, labels, SWT.READ_ONLY);
		editor.setValidator(getValidator());
		return editor;
	}

	@Override
	public Object toPropertyValue(Object modelValue) {
		// indexOf compares with equals. A value not in the list gives -1.
		return Arrays.asList(values).indexOf(modelValue);
	}

	@Override
	public Object toModelValue(Object propertyValue, Class<?> type) {
		int index = (Integer) propertyValue;
		// A negative index maps back to null.
		return index < 0 ? null : values[index];
	}
}

package com.melsavel.ui.properties.descriptors;

import com.melsavel.model.IManifestElement;
import com.melsavel.ui.dialogs.ElementProvider;
import com.melsavel.ui.dialogs.ElementSelectionDialog;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.util.MutableValue;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * A reference to another element, chosen in a dialog among the elements of a provider. The
 * property sheet edits a MutableValue holding the element (empty for none).
 */
public class ProviderPropertyDescriptor extends DescriptorBase {

	private final ElementProvider provider;

	/**
	 * Values are MutableValue wrappers. An empty one shows the none message in parentheses. An
	 * element uses its IManifestElementLabelProvider adapter if it has one, otherwise toString.
	 */
	private final LabelProvider labelProvider = new LabelProvider() {
		@Override
		public String getText(Object value) {
			Object element = ((MutableValue<?>) value).get();
			if (element == null) {
				return "(" + com.melsavel.ui.Messages.none + ")"; //$NON-NLS-1$ //$NON-NLS-2$
			}
			IManifestElementLabelProvider provider = ((IManifestElement<?>) element)
					.getAdapter(IManifestElementLabelProvider.class);
			return provider == null ? element.toString() : provider.getText(element);
		}
	};

	public ProviderPropertyDescriptor(Object id, String displayName, ElementProvider provider) {
		super(id, displayName);
		this.provider = provider;
		setLabelProvider(labelProvider);
	}

	@Override
	public CellEditor createPropertyEditor(Composite parent) {
		CellEditor editor = new DialogCellEditor(parent) {
			@Override
			protected Object openDialogBox(Control cellEditorWindow) {
				ElementSelectionDialog dialog = new ElementSelectionDialog(cellEditorWindow.getShell(), provider,
						getDisplayName());
				// Cancelling returns null, which DialogCellEditor takes as no new value.
				return dialog.open() == Window.OK ? dialog.getSelectedElement() : null;
			}

			@Override
			protected void updateContents(Object value) {
				// Leaves the label as it is when there is no default label or no value.
				if (getDefaultLabel() != null && value != null) {
					getDefaultLabel().setText(labelProvider.getText(value));
				}
			}
		};
		editor.setValidator(getValidator());
		return editor;
	}

	@Override
	public Object toPropertyValue(Object modelValue) {
		// Even null is wrapped, so the label provider and toModelValue always get a MutableValue.
		return new MutableValue<Object>(modelValue);
	}

	@Override
	public Object toModelValue(Object propertyValue, Class<?> type) {
		return ((MutableValue<?>) propertyValue).get();
	}
}

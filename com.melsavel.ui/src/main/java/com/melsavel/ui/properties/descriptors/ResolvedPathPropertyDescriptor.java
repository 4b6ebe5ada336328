package com.melsavel.ui.properties.descriptors;

import com.melsavel.model.HrefResolver;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.DialogCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * A path relative to a base folder, typed (applied with Enter) or chosen in a file dialog;
 * a chosen file inside the root folder is made relative to the base.
 */
public class ResolvedPathPropertyDescriptor extends PropertyDescriptor {

	private final String base;

	private final String root;

	public ResolvedPathPropertyDescriptor(Object id, String displayName, String base, String root) {
		super(id, displayName);
		this.base = base;
		this.root = root;
	}

	@Override
	public CellEditor createPropertyEditor(Composite parent) {
		CellEditor editor = new DialogCellEditor(parent) {
			private Text text;

			@Override
			protected Control createContents(Composite cell) {
				// The text field takes the place of the default label, so a path can be typed as
				// well as chosen.
				text = new Text(cell, SWT.SINGLE);
				text.setFont(cell.getFont());
				text.addModifyListener(new ModifyListener() {
					@Override
					public void modifyText(ModifyEvent e) {
						// Each change marks the editor dirty and runs the validator on the current
						// text.
						markDirty();
						setValueValid(isCorrect(text.getText()));
					}
				});
				text.addSelectionListener(new SelectionAdapter() {
					@Override
					public void widgetDefaultSelected(SelectionEvent e) {
						// Enter applies the typed value and closes the editor.
						fireApplyEditorValue();
						deactivate();
					}
				});
				return text;
			}

			@Override
			protected void updateContents(Object value) {
				// null shows as empty text.
				text.setText(value == null ? "" : (String) value); //$NON-NLS-1$
			}

			@Override
			protected Object doGetValue() {
				return text.getText();
			}

			@Override
			protected void doSetFocus() {
				text.setFocus();
				// Selecting all lets typing replace the old path at once.
				text.selectAll();
			}

			@Override
			protected Object openDialogBox(Control cellEditorWindow) {
				FileDialog dialog = new FileDialog(cellEditorWindow.getShell(), SWT.OPEN);
				dialog.setFilterPath(base);
				String path = dialog.open();
				// Cancelling gives null, which means no change. Without a root, the chosen
				// absolute path is kept as is.
				return path == null || root == null ? path : HrefResolver.relativize(path, base, root);
			}
		};
		editor.setValidator(getValidator());
		return editor;
	}
}

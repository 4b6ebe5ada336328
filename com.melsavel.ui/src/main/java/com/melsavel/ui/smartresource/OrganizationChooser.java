package com.melsavel.ui.smartresource;

import com.melsavel.model.ItemContainer;
import com.melsavel.ui.ManifestController;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Lets the user choose the organization or item of the current manifest in which to create an item.
 */
public final class OrganizationChooser extends Composite {

	private final TreeViewer viewer;

	public OrganizationChooser(Composite parent) {
		this(parent, "Create an item for the resource in the following organization/item:");
	}

	public OrganizationChooser(Composite parent, String text) {
		super(parent, SWT.NONE);
		setLayout(new GridLayout());
		new Label(this, SWT.WRAP).setText(text);
		// SWT.SINGLE allows at most one selected container, the one getSelectedContainer returns.
		viewer = new TreeViewer(this, SWT.SINGLE | SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = 100;
		viewer.getControl().setLayoutData(gd);
		viewer.setContentProvider(new ITreeContentProvider() {
			// The input is ignored. The organizations are read from the current manifest of
			// ManifestController each time.
			public Object[] getElements(Object input) {
				return ManifestController.getInstance().getManifest().getOrganizations().getOrganizations().toArray();
			}

			public Object[] getChildren(Object element) {
				return ((ItemContainer<?>) element).getItems().toArray();
			}

			public Object getParent(Object element) {
				return ((ItemContainer<?>) element).getParent();
			}

			public boolean hasChildren(Object element) {
				return !((ItemContainer<?>) element).getItems().isEmpty();
			}
		});
		viewer.setLabelProvider(new LabelProvider() {
			public String getText(Object element) {
				ItemContainer<?> container = (ItemContainer<?>) element;
				// A container without a title shows its id.
				return container.getTitle() != null ? container.getTitle() : container.getId();
			}
		});
		viewer.setInput(ManifestController.getInstance().getManifest());
		// Expands everything so nested items are visible from the start.
		viewer.expandAll();
	}

	public boolean hasSelection() {
		return !viewer.getSelection().isEmpty();
	}

	public ItemContainer<?> getSelectedContainer() {
		// null when nothing is selected; check hasSelection first.
		return (ItemContainer<?>) ((IStructuredSelection) viewer.getSelection()).getFirstElement();
	}
}

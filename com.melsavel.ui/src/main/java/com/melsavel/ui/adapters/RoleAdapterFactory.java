/*
 * Supplies adapters for a Role metadata element: a cached label provider and, per request, a
 * delete operation, sorter, property source and drop handler. Delete and drop both use the key
 * "role", and the delete is given the element's parent.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.Role;
import com.melsavel.ui.Messages;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.PropertyDeleteOperation;
import com.melsavel.ui.properties.SourceValuePropertySource;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.PropertyDrop;
import com.melsavel.ui.views.manifest.sorters.TypeFirstSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * This class implements an IAdapterFactory interface. It provides adapters for
 * the Role elements.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class RoleAdapterFactory implements IAdapterFactory {

	// Built once with the node icon and the role message, and shared by all Role elements.
	private IManifestElementLabelProvider labelProvider;

	@SuppressWarnings("boxing")
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		// A non-Role argument throws ClassCastException before any type is checked.
		Role role = (Role) adaptableObject;

		if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.role);
			return labelProvider;
		} else if (adapterType == DeleteOperation.class) {
			// Uses the same "role" key as the PropertyDrop branch, so change both together.
			return new PropertyDeleteOperation(role.getParent(), "role"); //$NON-NLS-1$
		} else if (adapterType == ViewerSorter.class) {
			// Takes no arguments, yet it is created anew on every request.
			return new TypeFirstSorter();
		} else if (adapterType == IPropertySource.class) {
			return new SourceValuePropertySource(role);
		} else if (adapterType == IManifestViewDrop.class) {
			return new PropertyDrop("role"); //$NON-NLS-1$
		}
		// Any type not matched by identity above gets null.
		return null;
	}

	public Class[] getAdapterList() {
		return new Class[] { IManifestElementLabelProvider.class, DeleteOperation.class, ViewerSorter.class,
				IPropertySource.class, IManifestViewDrop.class };
	}
}

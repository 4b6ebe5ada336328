/*
 * Supplies adapters for the Rights metadata element: a cached fixed-text label provider, plus a
 * delete operation, action group, sorter and drop handler made per request. Delete and drop both
 * address the element through the key "rights", and the delete is given the element's parent.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.Educational;
import com.melsavel.model.metadata.General;
import com.melsavel.model.metadata.LifeCycle;
import com.melsavel.model.metadata.MetaMetadata;
import com.melsavel.model.metadata.Rights;
import com.melsavel.model.metadata.Technical;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.groups.RightsActionGroup;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.PropertyDeleteOperation;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.PropertyDrop;
import com.melsavel.ui.views.manifest.sorters.TypeLastSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.actions.ActionGroup;

/**
 * This class implements an IAdapterFactory interface. It provides adapters for
 * the Rights element.
 */
@SuppressWarnings({ "boxing", "rawtypes", "unchecked" })
public class RightsAdapterFactory implements IAdapterFactory {

	// Created on first use with the node icon and the rights message, then reused.
	private IManifestElementLabelProvider labelProvider;

	public Object getAdapter(Object adaptableObject, Class adapterType) {
		// Every request requires a Rights object; anything else fails the cast.
		Rights rights = (Rights) adaptableObject;

		if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.rights);
			return labelProvider;
		} else if (adapterType == DeleteOperation.class) {
			// Removal goes through the parent with the "rights" key; keep this key identical to
			// the one given to PropertyDrop below.
			return new PropertyDeleteOperation(rights.getParent(), "rights"); //$NON-NLS-1$
		} else if (adapterType == ActionGroup.class) {
			return new RightsActionGroup(rights);
		} else if (adapterType == ViewerSorter.class) {
			// Unlike the label provider, this sorter is rebuilt on each request, although its five
			// class arguments never change.
			return new TypeLastSorter(General.class, LifeCycle.class, MetaMetadata.class, Technical.class,
					Educational.class);
		} else if (adapterType == IManifestViewDrop.class) {
			return new PropertyDrop("rights"); //$NON-NLS-1$
		}
		return null;
	}

	public Class[] getAdapterList() {
		return new Class[] { IManifestElementLabelProvider.class, DeleteOperation.class, ActionGroup.class,
				ViewerSorter.class, IManifestViewDrop.class };
	}
}

/*
 * Supplies label, delete, action group, sorter and drop adapters for a Resource node listed in its
 * parent's resources. The delete operation removes this resource from
 * resource.getParent().getResources(), looked up at request time, so a null parent throws
 * NullPointerException for that request. Sorting uses a new argument-less TypeFirstSorter on each
 * call. Only the label provider is kept between calls.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.Resource;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.groups.ResourceGroup;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.ElementDeleteOperation;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.ElementDrop;
import com.melsavel.ui.views.manifest.sorters.TypeFirstSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.actions.ActionGroup;

public class RelationResourceAdapterFactory implements IAdapterFactory {

	/**
	 * Lazily created once and reused for every Resource node.
	 */
	private IManifestElementLabelProvider labelProvider;
	
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		
		// A non-Resource adaptable throws ClassCastException here, whatever adapter type was asked
		// for.
		Resource resource = (Resource) adaptableObject;
		
		//label provider adapter
		if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.resource);
			return labelProvider;
		}
		
		//delete operation adapter
		if (adapterType == DeleteOperation.class)
			return new ElementDeleteOperation<>(resource.getParent().getResources(), resource);
		
		//action group adapter
		if (adapterType == ActionGroup.class)
			return new ResourceGroup(resource);
		
		//viewer sorter adapter
		if (adapterType == ViewerSorter.class)
			return new TypeFirstSorter();
		
		//view drop adapter
		if (adapterType == IManifestViewDrop.class)
			return new ElementDrop();
		
		// Unmatched adapter types return null.
		return null;
	}

	
	
	public Class[] getAdapterList() {
		return new Class[] {IManifestElementLabelProvider.class, DeleteOperation.class, ActionGroup.class, 
				ViewerSorter.class, IManifestViewDrop.class};
	}

}

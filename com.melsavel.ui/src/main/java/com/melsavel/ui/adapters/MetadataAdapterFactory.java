/*
 * Provides the manifest view's adapters for a Metadata element: an action group, a delete
 * operation, a fixed-text label with the metadata icon, a sorter, a property source and a drop
 * handler for the "metadata" property. The label provider and the sorter are lazily created fields
 * shared by every Metadata this factory adapts; the other adapters wrap the given element and are
 * built per call.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.Metadata;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.groups.MetadataGroup;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.operations.DeleteMetadataOperation;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.properties.MetadataPropertySource;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.PropertyDrop;
import com.melsavel.ui.views.manifest.sorters.TypeFirstSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.actions.ActionGroup;
import org.eclipse.ui.views.properties.IPropertySource;

public class MetadataAdapterFactory implements IAdapterFactory {
	private IManifestElementLabelProvider labelProvider;
	/**
	 * Cached sorter built with no constructor arguments, so nothing ties it to a particular
	 * Metadata and one instance serves all.
	 */
	private ViewerSorter sorter;
	
	@Override
	public Object getAdapter(Object adaptableObject, @SuppressWarnings("rawtypes") Class adapterType) {
		Metadata meta = (Metadata)adaptableObject;
		
		if (adapterType == ActionGroup.class)
			return new MetadataGroup(meta);
		
		// Uses a dedicated operation built from the element alone, not the parent-and-property
		// form of PropertyDeleteOperation.
		if (adapterType == DeleteOperation.class)
			return new DeleteMetadataOperation(meta);
		
		if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new FixedTextLabelProvider("icons/metadata.gif", Messages.metadata);
			return labelProvider;
		}
		
		if (adapterType == ViewerSorter.class) {
			if (sorter == null)
				sorter = new TypeFirstSorter();
			return sorter;
		}
		
		if (adapterType == IPropertySource.class)
			return new MetadataPropertySource(meta);
		
		if (adapterType == IManifestViewDrop.class)
			return new PropertyDrop("metadata");
		
		return null;
	}

	@Override
	public Class[] getAdapterList() {
		return new Class[] {
				IManifestElementLabelProvider.class, 
				ViewerSorter.class, 
				ActionGroup.class,
				DeleteOperation.class, 
				IManifestViewDrop.class, 
				IPropertySource.class
		};
	}
}

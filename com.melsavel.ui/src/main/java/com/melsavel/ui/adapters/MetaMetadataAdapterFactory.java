/*
 * Answers Eclipse adapter requests for a MetaMetadata element with a cached fixed-text label
 * provider, a delete operation and drop handler bound to the parent's "metaMetadata" property, an
 * action group and a sorter. Unlike several sibling factories it offers no property source, so a
 * request for IPropertySource falls through to null.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.General;
import com.melsavel.model.metadata.LifeCycle;
import com.melsavel.model.metadata.MetaMetadata;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.groups.MetaMetadataGroup;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.PropertyDeleteOperation;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.PropertyDrop;
import com.melsavel.ui.views.manifest.sorters.TypeLastSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.actions.ActionGroup;

public class MetaMetadataAdapterFactory implements IAdapterFactory {
	private IManifestElementLabelProvider labelProvider;

	@Override
	public Object getAdapter(Object adaptableObject, @SuppressWarnings("rawtypes") Class adapterType) {
		MetaMetadata meta = (MetaMetadata)adaptableObject;
		
		if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.meta_metadata);
			return labelProvider;
		}
		
		// Deletion is addressed by the parent object and the property name, not by a list and an
		// element as with ElementDeleteOperation.
		if (adapterType == DeleteOperation.class)
			return new PropertyDeleteOperation(meta.getParent(), "metaMetadata");
		
		if (adapterType == ActionGroup.class)
			return new MetaMetadataGroup(meta);
		
		// The sorter is built with the General and LifeCycle classes and, unlike the cached label
		// provider, is recreated on each request.
		if (adapterType == ViewerSorter.class)
			return new TypeLastSorter(General.class, LifeCycle.class);
		
		if (adapterType == IManifestViewDrop.class)
			return new PropertyDrop("metaMetadata");
		
		return null;
	}

	@Override
	public Class[] getAdapterList() {
		return new Class[] {
				IManifestElementLabelProvider.class, 
				DeleteOperation.class, 
				ActionGroup.class, 
				ViewerSorter.class, 
				IManifestViewDrop.class
		};
	}
}

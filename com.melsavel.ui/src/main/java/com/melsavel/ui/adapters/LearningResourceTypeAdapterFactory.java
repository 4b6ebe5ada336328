/*
 * Adapts a LearningResourceType to the manifest view. Its parent exposes getLearningResourceTypes
 * directly, so no cast is needed to reach the sibling list used for deletion. The label provider
 * is cached. The delete operation, sorter, property source and drop handler are built on each
 * call.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.InteractivityType;
import com.melsavel.model.metadata.LearningResourceType;
import com.melsavel.ui.Messages;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.ElementDeleteOperation;
import com.melsavel.ui.properties.SourceValuePropertySource;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.sorters.TypeLastSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.views.properties.IPropertySource;

public class LearningResourceTypeAdapterFactory implements IAdapterFactory {
	
	/**
	 * Created on the first label request and shared by every resource type this factory adapts.
	 */
	private IManifestElementLabelProvider labelProvider;
	
	@Override
	public Object getAdapter(Object adaptableObject, @SuppressWarnings("rawtypes") Class adapterType) {
		LearningResourceType resourceType = (LearningResourceType)adaptableObject;
		if (adapterType == IManifestElementLabelProvider.class) {
			if (this.labelProvider == null)
				this.labelProvider = new FixedTextLabelProvider( "icons/node.gif", Messages.learning_resource_type);
			return this.labelProvider;
		} else if (adapterType == DeleteOperation.class) {
			// Hands the parent's list and this element to the operation. A null parent throws
			// NullPointerException here.
			return new ElementDeleteOperation<>(resourceType.getParent().getLearningResourceTypes(), resourceType);
		} else if (adapterType == ViewerSorter.class) {
			// The sorter is built with the InteractivityType class only.
			return new TypeLastSorter(InteractivityType.class);
		} else if (adapterType == IPropertySource.class) {
			// Same property source class as KindAdapterFactory uses.
			return new SourceValuePropertySource(resourceType);
		} else if (adapterType == IManifestViewDrop.class) {
			// The same ElementDrop class that other list-held elements use, named here by its full
			// package path instead of an import.
			return new com.melsavel.ui.views.manifest.dnd.drops.ElementDrop();
		}
		// Adapter types not handled above yield null.
		return null;
	}

	@Override
	public Class<?>[] getAdapterList() {
		return new Class[] {IManifestElementLabelProvider.class, DeleteOperation.class,
				ViewerSorter.class, IPropertySource.class, IManifestViewDrop.class};
	}

}

/*
 * Adapts a metadata Location to the manifest view. Locations sit in a list that the parent exposes
 * through getLocations without a cast. The delete operation and the sorter both receive that list.
 * The label provider is cached, and the delete operation, sorter, property source and drop handler
 * are built per call.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.Format;
import com.melsavel.model.metadata.Location;
import com.melsavel.model.metadata.Size;
import com.melsavel.ui.Messages;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.ElementDeleteOperation;
import com.melsavel.ui.properties.SingleValuePropertySource;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.ElementDrop;
import com.melsavel.ui.views.manifest.sorters.ReverseElementListSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.views.properties.IPropertySource;

public class LocationAdapterFactory implements IAdapterFactory {
	
	/**
	 * Created on the first label request and shared by all locations this factory adapts.
	 */
	private IManifestElementLabelProvider labelProvider;
	
	@Override
	public Object getAdapter(Object adaptableObject, @SuppressWarnings("rawtypes") Class adapterType) {
		Location location = (Location)adaptableObject;
		if (adapterType == IManifestElementLabelProvider.class) {
			if (this.labelProvider == null)
				this.labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.location);
			return this.labelProvider;
		} else if (adapterType == DeleteOperation.class) {
			// Hands the parent's location list and this element to the operation. A null parent
			// throws NullPointerException.
			return new ElementDeleteOperation<>(location.getParent().getLocations(), location);
		} else if (adapterType == ViewerSorter.class) {
			// Built over the same sibling list, plus the Format and Size classes.
			return new ReverseElementListSorter<>(location.getParent().getLocations(), Format.class, Size.class);
		} else if (adapterType == IPropertySource.class) {
			// Edited through SingleValuePropertySource rather than the source-value class used by
			// Kind.
			return new SingleValuePropertySource(location);
		} else if (adapterType == IManifestViewDrop.class) {
			return new ElementDrop();
		}
		// Adapter types not handled above yield null.
		return null;
	}

	@Override
	public Class<?>[] getAdapterList() {
		return new Class[] {DeleteOperation.class,
				IManifestElementLabelProvider.class, ViewerSorter.class, IPropertySource.class, IManifestViewDrop.class};
	}

}

/*
 * Returns UI adapters for a MinimumVersion element: a shared fixed-text label provider with the
 * node icon, a delete operation and drop handler targeting the parent's "minimumVersion" property,
 * a sorter and a single-value property source. Requests for types outside getAdapterList get null,
 * which the Eclipse adapter mechanism treats as no adapter available.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.MinimumVersion;
import com.melsavel.ui.Messages;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.PropertyDeleteOperation;
import com.melsavel.ui.properties.SingleValuePropertySource;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.PropertyDrop;
import com.melsavel.ui.views.manifest.sorters.TypeFirstSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.views.properties.IPropertySource;

public class MinimumVersionAdapterFactory implements IAdapterFactory {
	private IManifestElementLabelProvider labelProvider;

	
	@Override
	public Object getAdapter(Object adaptableObject, @SuppressWarnings("rawtypes") Class adapterType) {
		MinimumVersion minimumVersion = (MinimumVersion)adaptableObject;
		
		if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.minimum_version);
			return labelProvider;
		}
		
		if (adapterType == DeleteOperation.class)
			return new PropertyDeleteOperation(minimumVersion.getParent(), "minimumVersion");
		
		// The sorter is given MinimumVersion's own class, whereas MaximumVersionAdapterFactory
		// uses a TypeLastSorter with no arguments.
		if (adapterType == ViewerSorter.class)
			return new TypeFirstSorter(MinimumVersion.class);
		
		if (adapterType == IPropertySource.class)
			return new SingleValuePropertySource(minimumVersion);
		
		if (adapterType == IManifestViewDrop.class)
			return new PropertyDrop("minimumVersion");
		
		return null;
	}

	
	@Override
	public Class[] getAdapterList() {
		return new Class[] {
				IManifestElementLabelProvider.class, 
				DeleteOperation.class, 
				ViewerSorter.class, 
				IPropertySource.class, 
				IManifestViewDrop.class
		};
	}
}

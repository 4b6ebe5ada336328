/*
 * Supplies Eclipse adapters for MapInfo model elements, so views can ask a MapInfo for its
 * property source, delete operation, label provider, sorter or drop handler through the platform
 * adapter mechanism. getAdapterList declares the five types that getAdapter answers, and the two
 * must stay in step. The label provider is cached in the factory and shared by every MapInfo,
 * while every other adapter is built fresh per request.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.sequencing.MapInfo;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.MapInfoLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.ElementDeleteOperation;
import com.melsavel.ui.properties.MapInfoPropertySource;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.ElementDrop;
import com.melsavel.ui.views.manifest.sorters.ElementListSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.views.properties.IPropertySource;

public class MapInfoAdapterFactory implements IAdapterFactory {
	private IManifestElementLabelProvider labelProvider;

	
	@Override
	public Object getAdapter(Object adaptableObject, @SuppressWarnings("rawtypes") Class adapterType) {
		// The cast runs before any adapter type is checked, so any other adaptable object throws
		// ClassCastException.
		MapInfo info = (MapInfo)adaptableObject;
		
		if (adapterType == IPropertySource.class)
			return new MapInfoPropertySource(info);
		
		if (adapterType == DeleteOperation.class)
			return new ElementDeleteOperation<MapInfo>(info.getParent().getMapInfos(), info);
		
		if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new MapInfoLabelProvider();
			return labelProvider;
		}
		
		if (adapterType == ViewerSorter.class)
			return new ElementListSorter<MapInfo>(info.getParent().getMapInfos());
		
		if (adapterType == IManifestViewDrop.class)
			return new ElementDrop();
		
		return null;
	}

	
	@Override
	public Class[] getAdapterList() {
		return new Class[] {
				IPropertySource.class, 
				DeleteOperation.class, 
				IManifestElementLabelProvider.class,
				ViewerSorter.class,
				IManifestViewDrop.class
		};
	}

}

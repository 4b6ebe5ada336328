/*
 * Maps a Name element to its manifest-view adapters: a cached label provider showing fixed text, a
 * delete operation and a drop handler keyed on the parent's "name" property, a sorter and a
 * property source. getAdapter checks the requested type case by case and returns null for any
 * other type.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.Name;
import com.melsavel.model.metadata.Type;
import com.melsavel.ui.Messages;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.PropertyDeleteOperation;
import com.melsavel.ui.properties.SourceValuePropertySource;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.PropertyDrop;
import com.melsavel.ui.views.manifest.sorters.TypeLastSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.views.properties.IPropertySource;

public class NameAdapterFactory implements IAdapterFactory {
	private IManifestElementLabelProvider labelProvider;

	@Override
	public Object getAdapter(Object adaptableObject, @SuppressWarnings("rawtypes") Class adapterType) {
		Name name = (Name)adaptableObject;
		
		if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.name);
			return labelProvider;
		}
		
		if (adapterType == DeleteOperation.class)
			return new PropertyDeleteOperation(name.getParent(), "name");
		
		if (adapterType == ViewerSorter.class)
			return new TypeLastSorter(Type.class);
		
		if (adapterType == IPropertySource.class)
			return new SourceValuePropertySource(name);
		
		if (adapterType == IManifestViewDrop.class)
			return new PropertyDrop("name");
		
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

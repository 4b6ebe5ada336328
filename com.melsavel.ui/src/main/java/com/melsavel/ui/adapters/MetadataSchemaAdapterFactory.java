/*
 * Adapts MetadataSchema elements, which sit in a list held by their parent, to the manifest view's
 * label, delete, sort, property and drop contracts. The delete operation and sorter both receive
 * that parent list, so each request reads it from the element at call time; the label provider is
 * the only adapter kept between calls.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.Language;
import com.melsavel.model.metadata.MetadataSchema;
import com.melsavel.ui.Messages;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.ElementDeleteOperation;
import com.melsavel.ui.properties.SingleValuePropertySource;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.ElementDrop;
import com.melsavel.ui.views.manifest.sorters.ElementListSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.views.properties.IPropertySource;

public class MetadataSchemaAdapterFactory implements IAdapterFactory {
	private IManifestElementLabelProvider labelProvider;
	
	
	@Override
	public Object getAdapter(Object adaptableObject, @SuppressWarnings("rawtypes") Class adapterType) {
		// The delete and sorter branches call ms.getParent(), so they require the schema to be
		// attached to a parent.
		MetadataSchema ms = (MetadataSchema)adaptableObject;
		
		if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.metadata_schema);
			
			return labelProvider;
		}
		
		if (adapterType == DeleteOperation.class)
			return new ElementDeleteOperation<MetadataSchema>(ms.getParent().getMetadataSchemas(), ms);
		
		if (adapterType == ViewerSorter.class)
			return new ElementListSorter<MetadataSchema>(ms.getParent().getMetadataSchemas(), Language.class);
		
		if (adapterType == IPropertySource.class)
			return new SingleValuePropertySource(ms);
		
		if (adapterType == IManifestViewDrop.class)
			return new ElementDrop();
		
		return null;
	}

	
	@Override
	public Class[] getAdapterList() {
		return new Class[] {
				DeleteOperation.class, 
				IManifestElementLabelProvider.class, 
				ViewerSorter.class, 
				IPropertySource.class, 
				IManifestViewDrop.class
		};
	}
}

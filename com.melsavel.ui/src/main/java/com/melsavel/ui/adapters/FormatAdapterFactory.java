/*
 * Supplies Eclipse adapters for Format metadata elements: a fixed-text label, a delete operation,
 * a sorter, a single-value property source and a drop handler. The label provider is created once
 * and then reused, while every other adapter is built on each request. Both the delete operation
 * and the sorter work on the list returned by format.getParent().getFormats().
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.Format;
import com.melsavel.ui.Messages;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.ElementDeleteOperation;
import com.melsavel.ui.properties.SingleValuePropertySource;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.ElementDrop;
import com.melsavel.ui.views.manifest.sorters.ElementListSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.views.properties.IPropertySource;

public class FormatAdapterFactory implements IAdapterFactory {

	private IManifestElementLabelProvider labelProvider;
	
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		Format format = (Format)adaptableObject;
		if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.format);
			return labelProvider;
		} else if (adapterType == DeleteOperation.class) {
			return new ElementDeleteOperation<>(format.getParent().getFormats(), format);
		} else if (adapterType == ViewerSorter.class) {
			// Unlike the Item, File and ExitConditionRule factories, this one uses
			// ElementListSorter rather than ReverseElementListSorter over the sibling list.
			return new ElementListSorter<Format>(format.getParent().getFormats());
		} else if (adapterType == IPropertySource.class) {
			return new SingleValuePropertySource(format);
		} else if (adapterType == IManifestViewDrop.class) {
			return new ElementDrop();
		}
		
		return null;
	}

	public Class[] getAdapterList() {
		// Names the same five types that the getAdapter branches handle.
		return new Class[] { DeleteOperation.class, IManifestElementLabelProvider.class, 
				             ViewerSorter.class, IPropertySource.class, IManifestViewDrop.class };
	}

}

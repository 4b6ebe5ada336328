/*
 * Serves the label, sorter and property source for DurationValue elements, and caches only the
 * label provider. It reuses Messages.duration, so a DurationValue shows the same text as a
 * Duration. Other types get null.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.DurationValue;
import com.melsavel.ui.Messages;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.properties.DurationValuePropertySource;
import com.melsavel.ui.views.manifest.sorters.TypeFirstSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.views.properties.IPropertySource;

public class DurationValueAdapterFactory implements IAdapterFactory {
	/**
	 * Created on the first label request and shared by all DurationValue elements.
	 */
	private IManifestElementLabelProvider labelProvider;
	
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		DurationValue durationValue = (DurationValue)adaptableObject;

		if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.duration);
			return labelProvider;
		}

		if (adapterType == ViewerSorter.class)
			return new TypeFirstSorter();
		
		if (adapterType == IPropertySource.class)
			return new DurationValuePropertySource(durationValue);

		return null;
	}
	
	public Class[] getAdapterList() {
		return new Class[] { 
				IManifestElementLabelProvider.class, 
				ViewerSorter.class, 
				IPropertySource.class
		};
	}
}

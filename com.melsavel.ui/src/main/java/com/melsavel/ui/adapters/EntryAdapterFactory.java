/*
 * Supplies a cached label, a sorter and a single-value property source for Entry elements, and
 * null for any other adapter type. It offers no delete, drop or action adapters.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.Entry;
import com.melsavel.ui.Messages;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.properties.SingleValuePropertySource;
import com.melsavel.ui.views.manifest.sorters.TypeLastSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.views.properties.IPropertySource;

public class EntryAdapterFactory implements IAdapterFactory {
	/**
	 * Created on the first label request and shared across every Entry.
	 */
	private IManifestElementLabelProvider labelProvider;
	
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		// A non-Entry argument throws ClassCastException here before any branch runs.
		Entry entry = (Entry)adaptableObject;

		if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.entry);
			return labelProvider;
		}
		
		if (adapterType == ViewerSorter.class)
			return new TypeLastSorter();
		
		if (adapterType == IPropertySource.class)
			return new SingleValuePropertySource(entry);
		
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

/*
 * Supplies the label, sorter and property sheet source for DateTime elements. Only the label
 * provider is cached; the other two are built fresh on each request, and any other type yields
 * null.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.DateTime;
import com.melsavel.ui.Messages;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.properties.DateTimePropertySource;
import com.melsavel.ui.views.manifest.sorters.TypeFirstSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.views.properties.IPropertySource;

public class DateTimeAdapterFactory implements IAdapterFactory {
	/**
	 * Built lazily on the first label request and shared by every DateTime this factory serves.
	 */
	private IManifestElementLabelProvider labelProvider;
	
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		// A non-DateTime argument fails here with ClassCastException, before any adapter type is
		// compared.
		DateTime dateTime = (DateTime)adaptableObject;

		if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.date_time);
			return labelProvider;
		}
		
		if (adapterType == ViewerSorter.class)
			return new TypeFirstSorter();
		
		if (adapterType == IPropertySource.class)
			return new DateTimePropertySource(dateTime);
		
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

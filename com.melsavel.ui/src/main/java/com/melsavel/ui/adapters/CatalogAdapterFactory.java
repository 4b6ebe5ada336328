/*
 * Provides a Catalog element in the manifest view with a label, a delete operation, a sorter, a
 * property source and a drop handler. The platform first checks getAdapterList to see which types
 * are on offer, then asks getAdapter for one of them. A catalog is handled as the parent's
 * "catalog" property: deleting it clears that property, and drops target that property.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.Catalog;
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

public class CatalogAdapterFactory implements IAdapterFactory {

	/**
	 * Built once, on the first label request, and reused afterwards for every catalog this factory
	 * adapts.
	 */
	private IManifestElementLabelProvider labelProvider;

	public Object getAdapter(Object adaptableObject, Class adapterType) {
		Catalog catalog = (Catalog) adaptableObject;
		if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new FixedTextLabelProvider("icons/node.gif", //$NON-NLS-1$
						Messages.catalog);
			return labelProvider;
		}

		if (adapterType == DeleteOperation.class)
			return new PropertyDeleteOperation(catalog.getParent(), "catalog"); //$NON-NLS-1$

		if (adapterType == ViewerSorter.class)
			return new TypeFirstSorter();

		// Unlike most sibling factories, which use SourceValuePropertySource, this one uses
		// SingleValuePropertySource.
		if (adapterType == IPropertySource.class)
			return new SingleValuePropertySource(catalog);

		if (adapterType == IManifestViewDrop.class)
			return new PropertyDrop("catalog");
		
		return null;
	}

	public Class[] getAdapterList() {
		// Must name every type that getAdapter answers, or the adapter manager will never route
		// that request here.
		return new Class[] { IManifestElementLabelProvider.class,
				ViewerSorter.class, DeleteOperation.class,
				IPropertySource.class, IManifestViewDrop.class };
	}

}

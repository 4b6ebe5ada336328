/*
 * Supplies adapters for a RollupConsiderations element. The class has no fields, so no adapter is
 * cached, and even the label provider is built on each request. Delete and drop both use the key
 * "rollupConsiderations", and the delete is given the element's parent.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.sequencing.RollupConsiderations;
import com.melsavel.ui.Messages;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.PropertyDeleteOperation;
import com.melsavel.ui.properties.RollupConsiderationsPropertySource;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.PropertyDrop;
import com.melsavel.ui.views.manifest.sorters.TypeLastSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * This class implements an IAdapterFactory interface. It provides adapters for the RollupConsiderations
 * elements.
 */
@SuppressWarnings( { "unchecked", "rawtypes" })
public class RollupConsiderationsAdapterFactory implements IAdapterFactory {

	// Matches adapterType by identity against five classes and returns a new adapter for each;
	// other types give null.
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		// A non-RollupConsiderations argument fails this cast for every requested type.
		RollupConsiderations rc = (RollupConsiderations) adaptableObject;

		// The delete and drop branches below pass the same key, so keep them equal when renaming.
		if (adapterType == IPropertySource.class)
			return new RollupConsiderationsPropertySource(rc);
		else if (adapterType == DeleteOperation.class)
			return new PropertyDeleteOperation(rc.getParent(), "rollupConsiderations"); //$NON-NLS-1$
		else if (adapterType == IManifestElementLabelProvider.class)
			return new FixedTextLabelProvider("icons/node.gif", Messages.rollup_considerations);
		else if (adapterType == ViewerSorter.class)
			return new TypeLastSorter();
		else if (adapterType == IManifestViewDrop.class)
			return new PropertyDrop("rollupConsiderations"); //$NON-NLS-1$

		return null;
	}

	// Names the five types handled above.
	public Class[] getAdapterList() {
		return new Class[] { IPropertySource.class, DeleteOperation.class, IManifestElementLabelProvider.class,
				ViewerSorter.class, IManifestViewDrop.class };
	}
}

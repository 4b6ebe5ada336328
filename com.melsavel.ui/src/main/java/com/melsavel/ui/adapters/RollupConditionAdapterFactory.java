/*
 * Supplies adapters for one RollupCondition in its parent's list of rollup conditions. The delete
 * operation and the sorter are both built per request over that same parent list, so they see the
 * condition's current siblings. The label provider is cached, and the property source and drop
 * handler are new each time.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.sequencing.RollupCondition;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.RollupConditionLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.ElementDeleteOperation;
import com.melsavel.ui.properties.RollupConditionPropertySource;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.ElementDrop;
import com.melsavel.ui.views.manifest.sorters.ElementListSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * This class implements an IAdapterFactory interface. It provides adapters for
 * RollupCondition elements.
 */
@SuppressWarnings( { "unchecked", "rawtypes" })
public class RollupConditionAdapterFactory implements IAdapterFactory {
	// Created on the first label request and reused for every RollupCondition.
	private IManifestElementLabelProvider labelProvider;

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IAdapterFactory#getAdapter(java.lang.Object, java.lang.Class)
	 */
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		// Throws ClassCastException for any non-RollupCondition argument, before the type is
		// checked.
		RollupCondition condition = (RollupCondition) adaptableObject;

		if (adapterType == IPropertySource.class) {
			return new RollupConditionPropertySource(condition);
		} else if (adapterType == DeleteOperation.class) {
			// Receives the parent's rollup condition list and this condition; a missing parent
			// throws NullPointerException.
			return new ElementDeleteOperation<RollupCondition>(condition.getParent()
					.getRollupConditions(), condition);
		} else if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new RollupConditionLabelProvider();
			return labelProvider;
		} else if (adapterType == ViewerSorter.class) {
			// Orders by the same parent list that is used for deletion, and is rebuilt on each
			// call because that list depends on the element.
			return new ElementListSorter<RollupCondition>(condition.getParent()
					.getRollupConditions());
		} else if (adapterType == IManifestViewDrop.class) {
			return new ElementDrop();
		}
		return null;
	}

	public Class[] getAdapterList() {
		return new Class[] { IPropertySource.class, DeleteOperation.class, IManifestElementLabelProvider.class,
				ViewerSorter.class, IManifestViewDrop.class };
	}
}

/*
 * Supplies three adapters for a RollupAction element: a property source built per request around
 * the action, and a label provider and sorter that are created once and then shared by every
 * RollupAction.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.sequencing.RollupAction;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.RollupActionLabelProvider;
import com.melsavel.ui.properties.RollupActionPropertySource;
import com.melsavel.ui.views.manifest.sorters.TypeFirstSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * This class implements an IAdapterFactory interface. It provides adapters for the RollupAction element.
 */
@SuppressWarnings( { "unchecked", "rawtypes" })
public class RollupActionAdapterFactory implements IAdapterFactory {

	private IManifestElementLabelProvider labelProvider;

	// A TypeFirstSorter created lazily with no arguments; since it does not depend on the element,
	// one instance is reused.
	private ViewerSorter sorter;

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IAdapterFactory#getAdapter(java.lang.Object, java.lang.Class)
	 */
	@SuppressWarnings( { "boxing" })
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		// The cast fails for anything that is not a RollupAction, whatever type is requested.
		RollupAction action = (RollupAction) adaptableObject;

		if (adapterType == IPropertySource.class) {
			return new RollupActionPropertySource(action);
		} else if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new RollupActionLabelProvider();
			return labelProvider;
		} else if (adapterType == ViewerSorter.class) {
			if (sorter == null)
				sorter = new TypeFirstSorter();
			return sorter;
		}
		// Requests for any other type return null.
		return null;
	}

	public Class[] getAdapterList() {
		return new Class[] { IPropertySource.class, IManifestElementLabelProvider.class, ViewerSorter.class };
	}
}

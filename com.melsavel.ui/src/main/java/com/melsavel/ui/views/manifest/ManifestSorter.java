package com.melsavel.ui.views.manifest;

import com.melsavel.model.ElementList;
import com.melsavel.model.IManifestElement;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * Sorts the children in the manifest view: siblings of one type keep the model's order;
 * others are compared by the sorter the element adapts to, or keep the model's order.
 */
@SuppressWarnings("deprecation")
public class ManifestSorter extends ViewerSorter {

	@Override
	public int compare(Viewer viewer, Object e1, Object e2) {
		// Returning 0 keeps siblings of one class in the order the model gives. The viewer's sort
		// is stable, so that order holds.
		if (e1.getClass() == e2.getClass()) {
			return 0;
		}
		// e1 must be IAdaptable. Only e1's sorter is asked for the comparison.
		ViewerSorter sorter = ((IAdaptable) e1).getAdapter(ViewerSorter.class);
		return sorter == null ? 0 : sorter.compare(viewer, e1, e2);
	}

	protected int compareByIndex(IManifestElement e1, IManifestElement e2, ElementList<?, ?> list) {
		return list.indexOf(e1) - list.indexOf(e2);
	}
}

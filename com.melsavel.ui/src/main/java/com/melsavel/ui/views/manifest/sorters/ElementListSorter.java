/*
 * Elements of the same exact class are compared through compareByIndex against the given list.
 * Elements of different classes fall back to the inherited TypeFirstSorter rule.
 */
package com.melsavel.ui.views.manifest.sorters;

import com.melsavel.model.IManifestElement;
import com.melsavel.model.ElementList;

import org.eclipse.jface.viewers.Viewer;

public final class ElementListSorter<E extends IManifestElement>
		extends TypeFirstSorter {
	
	private ElementList<?, ?> list;
	
	public ElementListSorter(ElementList<?, ?> list) {
		this.list = list;
	}
	
	public ElementListSorter(ElementList<?, ?> list, Class... classes) {
		super(classes);
		this.list = list;
	}
	
	
	
	@Override
	public final int compare(Viewer viewer, Object e1, Object e2) {
		// Class equality is exact, so a subclass and its superclass take the type rule instead.
		if (e1.getClass().equals(e2.getClass()))
			return compareByIndex((IManifestElement)e1, (IManifestElement)e2, list);
		else
			return super.compare(viewer, e1, e2);
	}
	
	
}

/*
 * Compares by e2's exact class alone. It returns -1 when types is null or lists that class, and 1
 * otherwise, so it never returns 0.
 */
package com.melsavel.ui.views.manifest.sorters;

import com.melsavel.ui.views.manifest.ManifestSorter;

import org.eclipse.jface.viewers.Viewer;

public class TypeFirstSorter extends ManifestSorter {
	
	private Class[] types;
	
	public TypeFirstSorter() {
		
	}
	
	public TypeFirstSorter(Class... classes) {
		types = classes;
	}

	@Override
	public int compare(Viewer viewer, Object e1, Object e2) {
		// Only the no-argument constructor leaves this null. An empty varargs array falls through
		// to 1.
		if (types == null)
			return -1;
		
		for (Class c : types)
			if (e2.getClass().equals(c))
				return -1;
		
		return 1;
	}

}

/*
 * Adapts objects to IReferencesProvider by returning DependencyTargetReferences.getInstance(),
 * which ReferencesView then asks for references. The adaptable object itself is ignored.
 */
package com.melsavel.ui.views.references.adapters;

import com.melsavel.ui.views.references.IReferencesProvider;
import com.melsavel.ui.views.references.providers.DependencyTargetReferences;

import org.eclipse.core.runtime.IAdapterFactory;

public class DependencyAdapterFactory implements IAdapterFactory {

	/**
	 * Constructor for DependencyAdapterFactory.
	 */
	public DependencyAdapterFactory() {
		super();
	}

	/**
	 * Any adapter type other than IReferencesProvider gets null.
	 */
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		if (adapterType == IReferencesProvider.class) {
			return DependencyTargetReferences.getInstance();
		}
		return null;
	}

	public Class[] getAdapterList() {
		return new Class[] { IReferencesProvider.class };
	}

}

/*
 * Returns ResourceReferences.getInstance() when IReferencesProvider is requested, letting
 * ReferencesView list references for objects this factory is registered on.
 */
package com.melsavel.ui.views.references.adapters;

import com.melsavel.ui.views.references.IReferencesProvider;
import com.melsavel.ui.views.references.providers.ResourceReferences;

import org.eclipse.core.runtime.IAdapterFactory;

public class ResourceAdapterFactory implements IAdapterFactory {

	/**
	 * Constructor for ResourceAdapterFactory.
	 */
	public ResourceAdapterFactory() {
		super();
	}

	public Object getAdapter(Object adaptableObject, Class adapterType) {
		if (adapterType == IReferencesProvider.class) {
			return ResourceReferences.getInstance();
		}
		return null;
	}

	/**
	 * Declares the single adapter type this factory serves; it must agree with getAdapter.
	 */
	public Class[] getAdapterList() {
		return new Class[] { IReferencesProvider.class };
	}

}

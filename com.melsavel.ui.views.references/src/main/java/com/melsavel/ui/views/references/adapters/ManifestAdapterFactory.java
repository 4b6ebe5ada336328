/*
 * Supplies ManifestReferences.getInstance() as the IReferencesProvider for any adaptable object it
 * is asked about, which lets ReferencesView list manifest references.
 */
package com.melsavel.ui.views.references.adapters;

import com.melsavel.ui.views.references.IReferencesProvider;
import com.melsavel.ui.views.references.providers.ManifestReferences;

import org.eclipse.core.runtime.IAdapterFactory;

public class ManifestAdapterFactory implements IAdapterFactory {

	/**
	 * Constructor for ManifestAdapterFactory.
	 */
	public ManifestAdapterFactory() {
		super();
	}

	/**
	 * Any other requested adapter type gets null.
	 */
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		if (adapterType == IReferencesProvider.class) {
			return ManifestReferences.getInstance();
		}
		return null;
	}

	public Class[] getAdapterList() {
		return new Class[] { IReferencesProvider.class };
	}

}

/*
 * Hands out ObjectiveReferences.getInstance() as the IReferencesProvider for adaptable objects, so
 * ReferencesView can show their references.
 */
package com.melsavel.ui.views.references.adapters;

import com.melsavel.ui.views.references.IReferencesProvider;
import com.melsavel.ui.views.references.providers.ObjectiveReferences;

import org.eclipse.core.runtime.IAdapterFactory;

public class ObjectiveAdapterFactory implements IAdapterFactory {

	/**
	 * Constructor for ObjectiveAdapterFactory.
	 */
	public ObjectiveAdapterFactory() {
		super();
	}

	/**
	 * The adaptable object is ignored, and adapter types other than IReferencesProvider get null.
	 */
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		if (adapterType == IReferencesProvider.class) {
			return ObjectiveReferences.getInstance();
		}
		return null;
	}

	public Class[] getAdapterList() {
		return new Class[] { IReferencesProvider.class };
	}

}

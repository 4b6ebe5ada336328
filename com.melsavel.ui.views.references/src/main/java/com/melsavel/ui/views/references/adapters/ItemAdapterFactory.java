/*
 * Answers IReferencesProvider requests with ItemTargetReferences.getInstance(), whatever the
 * adaptable object, so ReferencesView can list the references of item selections.
 */
package com.melsavel.ui.views.references.adapters;

import com.melsavel.ui.views.references.IReferencesProvider;
import com.melsavel.ui.views.references.providers.ItemTargetReferences;

import org.eclipse.core.runtime.IAdapterFactory;

public class ItemAdapterFactory implements IAdapterFactory {

	/**
	 * Constructor for ItemAdapterFactory.
	 */
	public ItemAdapterFactory() {
		super();
	}

	public Object getAdapter(Object adaptableObject, Class adapterType) {
		if (adapterType == IReferencesProvider.class) {
			return ItemTargetReferences.getInstance();
		}
		return null;
	}

	/**
	 * Declares the one adapter type this factory serves; it must agree with the check in
	 * getAdapter.
	 */
	public Class[] getAdapterList() {
		return new Class[] { IReferencesProvider.class };
	}

}

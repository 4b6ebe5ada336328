/*
 * Adapts objects to IReferencesProvider through RuleConditionObjectiveReferences.getInstance(), so
 * ReferencesView can list their references.
 */
package com.melsavel.ui.views.references.adapters;

import com.melsavel.ui.views.references.IReferencesProvider;
import com.melsavel.ui.views.references.providers.RuleConditionObjectiveReferences;

import org.eclipse.core.runtime.IAdapterFactory;

public class RuleConditionAdapterFactory implements IAdapterFactory {

	/**
	 * Constructor for RuleConditionAdapterFactory.
	 */
	public RuleConditionAdapterFactory() {
		super();
	}

	/**
	 * The adaptable object is not examined, and any requested adapter type other than
	 * IReferencesProvider gets null.
	 */
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		if (adapterType == IReferencesProvider.class) {
			return RuleConditionObjectiveReferences.getInstance();
		}
		return null;
	}

	public Class[] getAdapterList() {
		return new Class[] { IReferencesProvider.class };
	}

}

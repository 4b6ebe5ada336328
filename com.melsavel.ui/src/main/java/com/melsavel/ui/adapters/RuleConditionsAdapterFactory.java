/*
 * Supplies adapters for a RuleConditions element: an action group, property source, delete
 * operation, drop handler and sorter made per request, and a label provider kept after first use.
 * Delete and drop both use the key "ruleConditions", and the delete is given the element's parent.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.sequencing.RuleConditions;
import com.melsavel.ui.actions.groups.RuleConditionsGroup;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.RuleConditionsLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.PropertyDeleteOperation;
import com.melsavel.ui.properties.ConditionsPropertySource;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.PropertyDrop;
import com.melsavel.ui.views.manifest.sorters.TypeLastSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.actions.ActionGroup;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * This class implements an IAdapterFactory interface. It provides adapters for
 * RuleConditions elements.
 */
@SuppressWarnings( { "unchecked", "rawtypes" })
public class RuleConditionsAdapterFactory implements IAdapterFactory {

	// Created once on the first label request and then shared by all RuleConditions elements.
	private IManifestElementLabelProvider labelProvider;

	public Object getAdapter(Object adaptableObject, Class adapterType) {
		// Throws ClassCastException for any non-RuleConditions argument before type matching.
		RuleConditions conditions = (RuleConditions) adaptableObject;

		// Each branch compares adapterType by identity; keep the delete and drop keys equal when
		// renaming.
		if (adapterType == ActionGroup.class) {
			return new RuleConditionsGroup(conditions);
		} else if (adapterType == IPropertySource.class)
			return new ConditionsPropertySource(conditions);
		else if (adapterType == DeleteOperation.class)
			return new PropertyDeleteOperation(conditions.getParent(), "ruleConditions"); //$NON-NLS-1$
		else if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new RuleConditionsLabelProvider();
			return labelProvider;
		} else if (adapterType == IManifestViewDrop.class)
			return new PropertyDrop("ruleConditions"); //$NON-NLS-1$
		else if (adapterType == ViewerSorter.class)
			return new TypeLastSorter();

		// All other types get null.
		return null;
	}

	// Lists the same six types that getAdapter handles.
	public Class[] getAdapterList() {
		return new Class[] { IPropertySource.class, ActionGroup.class, DeleteOperation.class,
				IManifestElementLabelProvider.class, IManifestViewDrop.class, ViewerSorter.class };
	}
}

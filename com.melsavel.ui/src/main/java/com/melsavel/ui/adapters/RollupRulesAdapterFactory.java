/*
 * Supplies adapters for the RollupRules element. Requests for a property source, action group,
 * delete operation or drop handler get a new object. The label provider and sorter are built once
 * and shared by all RollupRules elements, since neither depends on the element. Delete and drop
 * use the key "rollupRules", and the delete is given the element's parent.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.sequencing.ControlMode;
import com.melsavel.model.sequencing.LimitConditions;
import com.melsavel.model.sequencing.RollupRules;
import com.melsavel.model.sequencing.SequencingRules;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.groups.RollupRulesGroup;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.PropertyDeleteOperation;
import com.melsavel.ui.properties.RollupRulesPropertySource;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.PropertyDrop;
import com.melsavel.ui.views.manifest.sorters.TypeLastSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.actions.ActionGroup;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * This class implements an IAdapterFactory interface. It provides adapters for
 * the RollupRules element.
 */
@SuppressWarnings( { "unchecked", "rawtypes" })
public class RollupRulesAdapterFactory implements IAdapterFactory {
	// Created on first request with the node icon and the rollup rules message.
	private IManifestElementLabelProvider labelProvider;

	// Built lazily with ControlMode, SequencingRules and LimitConditions as fixed class arguments,
	// so one instance is enough.
	private ViewerSorter sorter;

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IAdapterFactory#getAdapter(java.lang.Object, java.lang.Class)
	 */
	@SuppressWarnings( { "boxing" })
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		// The cast requires a RollupRules object for every requested type.
		RollupRules rules = (RollupRules) adaptableObject;

		if (adapterType == IPropertySource.class)
			return new RollupRulesPropertySource(rules);
		else if (adapterType == ActionGroup.class)
			return new RollupRulesGroup(rules);
		else if (adapterType == DeleteOperation.class)
			return new PropertyDeleteOperation(rules.getParent(), "rollupRules"); //$NON-NLS-1$
		else if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.rollup_rules);
			return labelProvider;
		} else if (adapterType == ViewerSorter.class) {
			if (sorter == null)
				sorter = new TypeLastSorter(ControlMode.class, SequencingRules.class, LimitConditions.class);
			return sorter;
		} else if (adapterType == IManifestViewDrop.class)
			return new PropertyDrop("rollupRules"); //$NON-NLS-1$
		// Types not matched by identity above, including subtypes, return null.
		return null;
	}

	// Holds the same six types as getAdapter, listed in a different order.
	public Class[] getAdapterList() {
		return new Class[] { IPropertySource.class, IManifestViewDrop.class, ActionGroup.class, DeleteOperation.class,
				IManifestElementLabelProvider.class, ViewerSorter.class };
	}
}

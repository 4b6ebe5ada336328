/*
 * Supplies adapters for one RuleCondition within its parent's list of rule conditions. The delete
 * operation and the reverse-list sorter are built per request over that parent list. The label
 * provider is cached after first use, and the property source, drop handler and action group are
 * new on each call.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.sequencing.RuleCondition;
import com.melsavel.ui.actions.groups.RuleConditionActionGroup;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.RuleConditionLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.ElementDeleteOperation;
import com.melsavel.ui.properties.RuleConditionPropertySource;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.ElementDrop;
import com.melsavel.ui.views.manifest.sorters.ReverseElementListSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.actions.ActionGroup;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * This class implements an IAdapterFactory interface. It provides adapters for
 * RuleCondition elements.
 */
@SuppressWarnings( { "unchecked", "rawtypes" })
public class RuleConditionAdapterFactory implements IAdapterFactory {

	// Built on the first label request and reused for every RuleCondition.
	private IManifestElementLabelProvider labelProvider;

	public Object getAdapter(Object adaptableObject, Class adapterType) {
		// A non-RuleCondition argument fails this cast whatever type is requested.
		RuleCondition condition = (RuleCondition) adaptableObject;

		if (adapterType == IPropertySource.class) {
			return new RuleConditionPropertySource(condition);
		} else if (adapterType == DeleteOperation.class) {
			// Gets the parent's rule condition list and this condition; a null parent throws
			// NullPointerException.
			return new ElementDeleteOperation<RuleCondition>(condition.getParent()
					.getRuleConditions(), condition);
		} else if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new RuleConditionLabelProvider();
			return labelProvider;
		} else if (adapterType == ViewerSorter.class) {
			// Uses the same parent list as the delete operation, so it is rebuilt for each
			// element.
			return new ReverseElementListSorter<RuleCondition>(condition.getParent()
					.getRuleConditions());
		} else if (adapterType == IManifestViewDrop.class) {
			return new ElementDrop();
		} else if (adapterType == ActionGroup.class) {
			return new RuleConditionActionGroup(condition);
		}
		return null;
	}

	public Class[] getAdapterList() {
		return new Class[] { IPropertySource.class, DeleteOperation.class, IManifestElementLabelProvider.class,
				ViewerSorter.class, IManifestViewDrop.class, ActionGroup.class };
	}
}

/*
 * Supplies Eclipse adapters for ExitConditionRuleAction objects: a property source built around
 * the action, a label provider, a viewer sorter and a help provider. The label provider and sorter
 * are created on the first request and then reused for every action this factory instance adapts.
 * The property source and help provider are built new on each call.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.sequencing.ExitConditionRuleAction;
import com.melsavel.ui.help.RuleActionHelpProvider;
import com.melsavel.ui.help.HelpProvider;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.ConditionRuleActionLabelProvider;
import com.melsavel.ui.properties.ExitConditionRulePropertySource;
import com.melsavel.ui.views.manifest.sorters.TypeFirstSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.views.properties.IPropertySource;

public class ExitConditionRuleActionAdapterFactory implements IAdapterFactory {

	private IManifestElementLabelProvider labelProvider;
	
	private ViewerSorter sorter;
	
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		// The cast throws ClassCastException for any other type of object. Only the
		// property-source branch actually reads the action.
		ExitConditionRuleAction rule = (ExitConditionRuleAction)adaptableObject;		
		
		if (adapterType == IPropertySource.class) {
			return new ExitConditionRulePropertySource(rule);
		} else if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new ConditionRuleActionLabelProvider();
			return labelProvider;
		} else if (adapterType == ViewerSorter.class) {
			if (sorter == null)
				sorter = new TypeFirstSorter();
			return sorter;
		} else if (adapterType == HelpProvider.class) {
			return new RuleActionHelpProvider();
		}
		
		return null;
	}

	public Class[] getAdapterList() {
		return new Class[] { IPropertySource.class, IManifestElementLabelProvider.class, ViewerSorter.class, HelpProvider.class };
	}

}

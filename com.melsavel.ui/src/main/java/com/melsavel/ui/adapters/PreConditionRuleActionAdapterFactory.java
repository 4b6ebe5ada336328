/*
 * Supplies property sheet, label, sorter and help adapters for a PreConditionRuleAction node, with
 * the same shape as the post-condition action factory. The label provider and the argument-less
 * TypeFirstSorter are created on first request and reused for every node. Property sources wrap
 * the specific rule action and are new each time, as are help providers.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.sequencing.PreConditionRuleAction;
import com.melsavel.ui.help.RuleActionHelpProvider;
import com.melsavel.ui.help.HelpProvider;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.ConditionRuleActionLabelProvider;
import com.melsavel.ui.properties.PreConditionRuleActionPropertySource;
import com.melsavel.ui.views.manifest.sorters.TypeFirstSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.views.properties.IPropertySource;

public class PreConditionRuleActionAdapterFactory implements IAdapterFactory {

	/**
	 * Lazily created once per factory and reused for every pre-condition rule action.
	 */
	private IManifestElementLabelProvider labelProvider;
	/**
	 * Cached because it takes no node-specific arguments.
	 */
	private ViewerSorter sorter;
	
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		
		// A wrong adaptable type throws ClassCastException here, before any adapter type is
		// matched.
		PreConditionRuleAction rule = (PreConditionRuleAction) adaptableObject;
		
		//property source adapter
		if (adapterType == IPropertySource.class)
			return new PreConditionRuleActionPropertySource(rule);
		
		//manifest element label provider adapter
		if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new ConditionRuleActionLabelProvider();
			return labelProvider;
		}
		
		//viewer sorter adapter
		if (adapterType == ViewerSorter.class) {
			if (sorter == null)
				sorter = new TypeFirstSorter();
			return sorter;
		}
		
		//Help adapter
		if (adapterType == HelpProvider.class)
			return new RuleActionHelpProvider();
		
		// Requests for other adapter types get null.
		return null;
	}

	
	
	public Class[] getAdapterList() {
		return new Class[] {IPropertySource.class, IManifestElementLabelProvider.class,
				ViewerSorter.class, HelpProvider.class};
	}

}

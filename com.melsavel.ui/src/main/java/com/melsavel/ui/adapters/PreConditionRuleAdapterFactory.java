/*
 * Supplies action group, delete, label, sorter and drop adapters for a PreConditionRule node held
 * in its parent's list of pre-condition rules. The delete operation and the ElementListSorter both
 * receive rule.getParent().getPreConditionRules(), looked up at request time, so a null parent
 * makes those two requests throw NullPointerException. Only the fixed-text label provider is
 * cached, and the remaining adapters are new objects per call.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.sequencing.PreConditionRule;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.groups.ConditionRuleActionGroup;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.ElementDeleteOperation;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.ElementDrop;
import com.melsavel.ui.views.manifest.sorters.ElementListSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.actions.ActionGroup;

public class PreConditionRuleAdapterFactory implements IAdapterFactory {

	/**
	 * Created once and shared, since its icon path and message are constants.
	 */
	private IManifestElementLabelProvider labelProvider;
	
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		
		// The cast runs first, so any non-PreConditionRule adaptable throws ClassCastException
		// regardless of the requested type.
		PreConditionRule rule = (PreConditionRule) adaptableObject;
		
		//action group adapter
		if (adapterType == ActionGroup.class)
			return new ConditionRuleActionGroup(rule);
		
		//delete operation adapter
		if (adapterType == DeleteOperation.class)
			return new ElementDeleteOperation<>(rule.getParent().getPreConditionRules(), rule);
		
		//label provider adapter
		if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.pre_condition_rule);
			return labelProvider;
		}
		
		//viewer sorter adapter
		if (adapterType == ViewerSorter.class)
			return new ElementListSorter<>(rule.getParent().getPreConditionRules());
		
		//view drop adapter
		if (adapterType == IManifestViewDrop.class)
			return new ElementDrop();
		
		// Anything not matched above has no adapter and gets null.
		return null;
	}

	
	
	/**
	 * Lists exactly the five types handled in getAdapter; a type missing from this array would
	 * never be requested from this factory.
	 */
	public Class[] getAdapterList() {
		return new Class[] {ActionGroup.class, DeleteOperation.class, IManifestElementLabelProvider.class,
				ViewerSorter.class, IManifestViewDrop.class};
	}

}

/*
 * Answers adapter requests for an Objectives element with an action group, a dedicated delete
 * operation, a fixed-text label provider, a sorter and a drop handler for the parent's
 * "objectives" property. The label provider and sorter are held in fields and created on first
 * use, so every Objectives element adapted by this factory shares them; the action group, delete
 * operation and drop handler are rebuilt per call.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.sequencing.ControlMode;
import com.melsavel.model.sequencing.LimitConditions;
import com.melsavel.model.sequencing.Objectives;
import com.melsavel.model.sequencing.RollupRules;
import com.melsavel.model.sequencing.SequencingRules;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.groups.ObjectivesActionGroup;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.operations.DeleteObjectivesOperation;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.PropertyDrop;
import com.melsavel.ui.views.manifest.sorters.TypeLastSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.actions.ActionGroup;

public class ObjectivesAdapterFactory implements IAdapterFactory {
	private IManifestElementLabelProvider labelProvider;
	/**
	 * Cached sorter built with ControlMode, SequencingRules, LimitConditions and RollupRules in
	 * that order; its arguments do not depend on the adapted element, which lets one instance
	 * serve all.
	 */
	private ViewerSorter sorter;
	
	@Override
	public Object getAdapter(Object adaptableObject, @SuppressWarnings("rawtypes") Class adapterType) {
		Objectives objectives = (Objectives)adaptableObject;
		
	    // The action group wraps this particular Objectives instance, so it cannot be cached like
	    // the label provider.
	    if (adapterType == ActionGroup.class)
	      return new ObjectivesActionGroup(objectives);
	    
	    if (adapterType == DeleteOperation.class)
	      return new DeleteObjectivesOperation(objectives);
	    
	    if (adapterType == IManifestElementLabelProvider.class) {
	        if (labelProvider == null)
	          labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.objectives);
	        return labelProvider;
	      }
	      
	    if (adapterType == ViewerSorter.class) {
	    	if (sorter == null)
		    	sorter = new TypeLastSorter(ControlMode.class, SequencingRules.class, LimitConditions.class, RollupRules.class);
	    	return sorter;
	    }
	    
	    if (adapterType == IManifestViewDrop.class)
	    	return new PropertyDrop("objectives");
	    
	    if (adapterType == IManifestViewDrop.class)
	    	return new PropertyDrop("objectives");
	    
		return null;
	}

	
	@Override
	public Class[] getAdapterList() {
		return new Class[] {
				ActionGroup.class, 
				IManifestViewDrop.class, 
				DeleteOperation.class, 
				IManifestElementLabelProvider.class, 
				ViewerSorter.class, 
				IManifestViewDrop.class 
		};
	}
}

/*
 * Supplies adapters for an Objective element: property source, action group, delete operation,
 * label provider, sorter over the parent's objective list, drop handler and cloner. The delete
 * case is the only one that can refuse a listed type, so callers asking for DeleteOperation must
 * handle null even though getAdapterList includes it.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.sequencing.Objective;
import com.melsavel.ui.actions.groups.ObjectiveActionGroup;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.ObjectiveLabelProvider;
import com.melsavel.ui.operations.DeleteObjectiveOperation;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.properties.ObjectivePropertySource;
import com.melsavel.ui.views.manifest.Cloner;
import com.melsavel.ui.views.manifest.cloners.ObjectiveCloner;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.ObjectiveDrop;
import com.melsavel.ui.views.manifest.sorters.ReverseElementListSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.actions.ActionGroup;
import org.eclipse.ui.views.properties.IPropertySource;

public class ObjectiveAdapterFactory implements IAdapterFactory {
	private IManifestElementLabelProvider labelProvider;
	
	@Override
	public Object getAdapter(Object adaptableObject, @SuppressWarnings("rawtypes") Class adapterType) {
		Objective objective = (Objective)adaptableObject;
		
		if (adapterType == IPropertySource.class)
			return new ObjectivePropertySource(objective);

		if (adapterType == ActionGroup.class)
			return new ObjectiveActionGroup(objective);

		// The test below is true only when the objective is primary and the parent's list size is
		// not 1; for example a primary objective among three returns null, while a primary
		// objective that is alone, or any non-primary one, gets a DeleteObjectiveOperation.
		if (adapterType == DeleteOperation.class) {
			// the primary objective can only be deleted when it is the only objective
			if (objective.isPrimaryObjective() && 
					(!objective.isPrimaryObjective() || 
					 objective.getParent().getObjectives().size() != 1))
				return null;
			
			return new DeleteObjectiveOperation(objective);
		}

		if (adapterType == ViewerSorter.class)
			return new ReverseElementListSorter<Objective>(objective.getParent().getObjectives());
		
	    if (adapterType == IManifestElementLabelProvider.class) {
	        if (labelProvider == null)
	          labelProvider = new ObjectiveLabelProvider();
	        return labelProvider;
	      }
	      
	    if (adapterType == IManifestViewDrop.class)
	    	return new ObjectiveDrop();
	    
	    if (adapterType == Cloner.class)
	    	return new ObjectiveCloner();
		
		return null;
	}

	@Override
	public Class[] getAdapterList() {
		return new Class[] {
				IPropertySource.class, 
				ActionGroup.class, 
				DeleteOperation.class, 
				IManifestElementLabelProvider.class, 
				ViewerSorter.class, 
				IManifestViewDrop.class, 
				Cloner.class
		};
	}
}

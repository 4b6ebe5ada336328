/*
 * Supplies label, delete, action group, sorter and drop adapters for a Requirement node held in
 * its parent's requirements list. The delete operation and the ReverseElementListSorter both take
 * requirement.getParent().getRequirements(), fetched at request time. The sorter is also given
 * Format, Size and Location as type arguments. If getParent() returns null, those two requests
 * throw NullPointerException. Only the label provider is cached, and the remaining adapters are
 * new on each call.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.Format;
import com.melsavel.model.metadata.Location;
import com.melsavel.model.metadata.Requirement;
import com.melsavel.model.metadata.Size;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.groups.RequirementActionGroup;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.ElementDeleteOperation;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.ElementDrop;
import com.melsavel.ui.views.manifest.sorters.ReverseElementListSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.actions.ActionGroup;

public class RequirementAdapterFactory implements IAdapterFactory {

	/**
	 * Created on first label request and shared by every Requirement node, since it depends only
	 * on constants.
	 */
	private IManifestElementLabelProvider labelProvider;
	
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		
		// The cast precedes every branch, so a non-Requirement adaptable throws ClassCastException
		// even for unsupported types.
		Requirement requirement = (Requirement) adaptableObject;
		
		//label provider adapter
		if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.requirement);
			return labelProvider;
		}
		
		//delete operation adapter
		if (adapterType == DeleteOperation.class)
			return new ElementDeleteOperation<>(requirement.getParent().getRequirements(), requirement);
		
		//action group adapter
		if (adapterType == ActionGroup.class)
			return new RequirementActionGroup(requirement);
		
		//viewer sorter adapter
		if (adapterType == ViewerSorter.class)
			return new ReverseElementListSorter<>(requirement.getParent().getRequirements(),
					Format.class, Size.class, Location.class);
		
		//view drop adapter
		if (adapterType == IManifestViewDrop.class)
			return new ElementDrop();
		
		// Anything else has no adapter here and returns null.
		return null;
	}

	
	
	/**
	 * Each type listed has a branch in getAdapter; a new branch also needs its type added here to
	 * be offered through the adapter manager.
	 */
	public Class[] getAdapterList() {
		return new Class[] {IManifestElementLabelProvider.class, DeleteOperation.class, ActionGroup.class, 
				ViewerSorter.class, IManifestViewDrop.class};
	}

}

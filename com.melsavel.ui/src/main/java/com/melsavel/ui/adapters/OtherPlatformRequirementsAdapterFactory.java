/*
 * Supplies label, delete, action group, sorter and drop adapters for an OtherPlatformRequirements
 * node. Requests are matched by exact Class identity after the adaptable is cast, and unmatched
 * types return null. Only the label provider is kept between calls. The delete and drop adapters
 * both address the parent's property by the name otherPlatformRequirements, so that string must
 * stay the same in both places. The delete operation reads the node's parent at the moment it is
 * requested.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.Duration;
import com.melsavel.model.metadata.OtherPlatformRequirements;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.groups.LangstringActionGroup;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.PropertyDeleteOperation;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.PropertyDrop;
import com.melsavel.ui.views.manifest.sorters.TypeFirstSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.actions.ActionGroup;

public class OtherPlatformRequirementsAdapterFactory implements IAdapterFactory {

	/**
	 * Lazily created and shared across all nodes, because its icon path and message never depend
	 * on the node.
	 */
	private IManifestElementLabelProvider labelProvider;
	
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		
		// The cast comes before every branch, so an adaptable of another type throws
		// ClassCastException even when the requested type is unsupported.
		OtherPlatformRequirements opr = (OtherPlatformRequirements) adaptableObject;
		
		//label provider adapter
		if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.other_platform_requirements);
			return labelProvider;
		}
		
		//delete operation adapter
		if (adapterType == DeleteOperation.class)
			return new PropertyDeleteOperation(opr.getParent(), "otherPlatformRequirements");
		
		//action group adapter
		if (adapterType == ActionGroup.class)
			return new LangstringActionGroup(opr);
		
		//viewer sorter adapter
		if (adapterType == ViewerSorter.class)
			return new TypeFirstSorter(Duration.class);
		
		//view drop adapter
		if (adapterType == IManifestViewDrop.class)
			return new PropertyDrop("otherPlatformRequirements");
		
		return null;
	}

	
	
	/**
	 * Every type listed here has a branch in getAdapter, and a new branch works through the
	 * adapter manager only if its type is also added to this array.
	 */
	public Class[] getAdapterList() {
		return new Class[] {IManifestElementLabelProvider.class, DeleteOperation.class, ActionGroup.class, 
				ViewerSorter.class, IManifestViewDrop.class};
	}

}

/*
 * Supplies Eclipse adapters for the InstallationRemarks metadata element, which is treated as a
 * single named property of its parent. Its action group is the LangstringActionGroup, and its
 * delete operation and drop handler both use the property name "installationRemarks". Its sorter
 * is a TypeFirstSorter given OtherPlatformRequirements and Duration. Only the label provider
 * outlives a single call.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.Duration;
import com.melsavel.model.metadata.InstallationRemarks;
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

public class InstallationRemarksAdapterFactory implements IAdapterFactory {
	
	private IManifestElementLabelProvider labelProvider;
	
	public InstallationRemarksAdapterFactory() {
		super();
	}

	public Object getAdapter(Object adaptableObject, Class adapterType) {
		// Only the delete operation and the action group use ir; the other branches ignore the
		// element.
		InstallationRemarks ir = (InstallationRemarks)adaptableObject;
		
		if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.installation_remarks);
			return labelProvider;			
		} else if (adapterType == DeleteOperation.class) {
			return new PropertyDeleteOperation(ir.getParent(), "installationRemarks");
		} else if (adapterType == ActionGroup.class) {
			return new LangstringActionGroup(ir);
		} else if (adapterType == ViewerSorter.class) {
			// OtherPlatformRequirements and Duration are imported only to be handed to this
			// sorter.
			return new TypeFirstSorter(OtherPlatformRequirements.class, Duration.class);
		} else if (adapterType == IManifestViewDrop.class) {
			return new PropertyDrop("installationRemarks");
		}
		
		return null;
	}

	public Class[] getAdapterList() {
		return new Class[] { IManifestElementLabelProvider.class, DeleteOperation.class, ActionGroup.class, 
				             ViewerSorter.class, IManifestViewDrop.class };
	}

}

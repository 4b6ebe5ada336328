/*
 * Supplies Eclipse adapters for the General metadata element, which is handled as a named property
 * of its parent rather than as an entry in a list. Deletion and drops both refer to that property
 * by the literal "general". The label provider is cached, while the action group and the sorter
 * are built on each call.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.General;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.groups.GeneralGroup;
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

public class GeneralAdapterFactory implements IAdapterFactory {
	
	private IManifestElementLabelProvider labelProvider;

	public GeneralAdapterFactory() {
		super();
	}

	public Object getAdapter(Object adaptableObject, Class adapterType) {
		General general = (General)adaptableObject;
		
		if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.general);
			return labelProvider;
		} else if (adapterType == DeleteOperation.class) {
			// Deletion goes through the parent and a property name rather than a sibling list. The
			// drop branch below passes the same literal.
			return new PropertyDeleteOperation(general.getParent(), "general");
		} else if (adapterType == ActionGroup.class) {
			return new GeneralGroup(general);
		} else if (adapterType == ViewerSorter.class) {
			// Built with no type arguments, unlike the InstallationRemarks factory, which passes
			// classes to its TypeFirstSorter.
			return new TypeFirstSorter();
		} else if (adapterType == IManifestViewDrop.class) {
			return new PropertyDrop("general");
		}
		
		return null;
	}

	public Class[] getAdapterList() {
		return new Class[] { IManifestElementLabelProvider.class, DeleteOperation.class, 
				             ActionGroup.class, ViewerSorter.class, IManifestViewDrop.class };
	}

}

/*
 * Adapts Educational metadata with a cached label, deletion of the parent's "educational"
 * property, an action group, a sorter and a drop handler. It returns null for anything else.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.Educational;
import com.melsavel.model.metadata.General;
import com.melsavel.model.metadata.LifeCycle;
import com.melsavel.model.metadata.MetaMetadata;
import com.melsavel.model.metadata.Technical;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.groups.EducationalActionGroup;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.PropertyDeleteOperation;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.PropertyDrop;
import com.melsavel.ui.views.manifest.sorters.TypeLastSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.actions.ActionGroup;

public class EducationalAdapterFactory implements IAdapterFactory {
	/**
	 * Built on the first label request, then returned for every Educational element.
	 */
	private IManifestElementLabelProvider labelProvider;
	
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		// The cast runs before any check, so a wrong adaptable throws ClassCastException even for
		// a label request.
		Educational edu = (Educational)adaptableObject;

		if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.educational);
			return labelProvider;
		}
		
		if (adapterType == DeleteOperation.class)
			return new PropertyDeleteOperation(edu.getParent(), "educational");
		
		if (adapterType == ActionGroup.class)
			return new EducationalActionGroup(edu);
		
		if (adapterType == ViewerSorter.class)
			return new TypeLastSorter(General.class, LifeCycle.class, MetaMetadata.class, Technical.class);

		if (adapterType == IManifestViewDrop.class)
			return new PropertyDrop("educational");

		return null;
	}
	
	public Class[] getAdapterList() {
		return new Class[] { 
				IManifestElementLabelProvider.class, 
				DeleteOperation.class, 
				ActionGroup.class, 
				ViewerSorter.class, 
				IManifestViewDrop.class
		};
	}
}

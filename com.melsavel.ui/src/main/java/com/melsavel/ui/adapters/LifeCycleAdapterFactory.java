/*
 * Adapts the LifeCycle metadata element to the manifest view. It is reached as the parent's
 * property "lifeCycle", and the delete operation and drop handler both use that key. It offers a
 * LifeCycleGroup action group but no property source, so a property-sheet request gets null. Only
 * the label provider is cached.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.General;
import com.melsavel.model.metadata.LifeCycle;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.groups.LifeCycleGroup;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.PropertyDeleteOperation;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.PropertyDrop;
import com.melsavel.ui.views.manifest.sorters.TypeLastSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.actions.ActionGroup;

public class LifeCycleAdapterFactory implements IAdapterFactory {
	
	/**
	 * Created on the first label request and reused for every LifeCycle this factory adapts.
	 */
	private IManifestElementLabelProvider labelProvider;
	
	@Override
	public Object getAdapter(Object adaptableObject, @SuppressWarnings("rawtypes") Class adapterType) {
		LifeCycle lifeCycle = (LifeCycle)adaptableObject;
		if (adapterType == IManifestElementLabelProvider.class) {
			if (this.labelProvider == null)
				this.labelProvider = new FixedTextLabelProvider( "icons/node.gif", Messages.life_cycle);
			return this.labelProvider;
		} else if (adapterType == DeleteOperation.class) {
			// This key must match the string given to PropertyDrop below.
			return new PropertyDeleteOperation(lifeCycle.getParent(), "lifeCycle");
		} else if (adapterType == ActionGroup.class) {
			return new LifeCycleGroup(lifeCycle);
		} else if (adapterType == ViewerSorter.class) {
			// The sorter is built with the General class only.
			return new TypeLastSorter(General.class);
		} else if (adapterType == IManifestViewDrop.class) {
			return new PropertyDrop("lifeCycle");
		}
		// Adapter types not handled above, IPropertySource among them, yield null.
		return null;
	}

	@Override
	public Class<?>[] getAdapterList() {
		return new Class[] { IManifestElementLabelProvider.class, DeleteOperation.class,
				ActionGroup.class, ViewerSorter.class, IManifestViewDrop.class};
	}

}

/*
 * Gives Duration elements a cached label, a delete operation that clears the parent's "duration"
 * property, an action group, a sorter and a drop handler. Any other adapter type is answered with
 * null.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.Duration;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.groups.DurationDescriptionActionGroup;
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

public class DurationAdapterFactory implements IAdapterFactory {
	/**
	 * Set on first use, then reused by every later label request, whichever Duration is being
	 * adapted.
	 */
	private IManifestElementLabelProvider labelProvider;
	
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		// A non-Duration argument fails at this cast with ClassCastException before any type is
		// compared.
		Duration duration = (Duration)adaptableObject;

		if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.duration);
			return labelProvider;
		}
		
		if (adapterType == DeleteOperation.class)
			return new PropertyDeleteOperation(duration.getParent(), "duration");

		if (adapterType == ActionGroup.class)
			return new DurationDescriptionActionGroup(duration);
		
		if (adapterType == ViewerSorter.class)
			return new TypeLastSorter();

		if (adapterType == IManifestViewDrop.class)
			return new PropertyDrop("duration");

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

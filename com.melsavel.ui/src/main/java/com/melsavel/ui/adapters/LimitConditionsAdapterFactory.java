/*
 * Adapts a sequencing LimitConditions element to the manifest view. The factory keeps no fields,
 * so every adapter, the label provider included, is created anew on each call. The element is
 * reached as the parent's property "limitConditions", and both the delete operation and the drop
 * handler use that key.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.sequencing.ControlMode;
import com.melsavel.model.sequencing.LimitConditions;
import com.melsavel.model.sequencing.SequencingRules;
import com.melsavel.ui.Messages;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.PropertyDeleteOperation;
import com.melsavel.ui.properties.LimitConditionsPropertySource;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.PropertyDrop;
import com.melsavel.ui.views.manifest.sorters.TypeLastSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.views.properties.IPropertySource;

public class LimitConditionsAdapterFactory implements IAdapterFactory {

	@Override
	public Object getAdapter(Object adaptableObject, @SuppressWarnings("rawtypes") Class adapterType) {
		// The cast throws ClassCastException for any object that is not a LimitConditions.
		LimitConditions limitConditions = (LimitConditions)adaptableObject;
		if (adapterType == IPropertySource.class) {
			return new LimitConditionsPropertySource(limitConditions);
		} else if (adapterType == DeleteOperation.class) {
			// Uses the same key as the PropertyDrop below, and the two must be kept in step.
			return new PropertyDeleteOperation(limitConditions.getParent(), "limitConditions");
		} else if (adapterType == IManifestElementLabelProvider.class) {
			// Builds a new label provider per request, unlike most factories here, which cache one
			// in a field.
			return new FixedTextLabelProvider("icons/node.gif", Messages.limit_conditions);
		} else if (adapterType == ViewerSorter.class) {
			// The sorter is built with the ControlMode and SequencingRules classes.
			return new TypeLastSorter(ControlMode.class, SequencingRules.class);
		} else if (adapterType == IManifestViewDrop.class) {
			return new PropertyDrop("limitConditions");
		}
		// Adapter types not handled above yield null.
		return null;
	}

	@Override
	public Class<?>[] getAdapterList() {
		return new Class[] {IPropertySource.class, DeleteOperation.class, IManifestElementLabelProvider.class,
				ViewerSorter.class, IManifestViewDrop.class};
	}

}

/*
 * Answers adapter requests for DeliveryControls sequencing elements with a property source, a
 * delete operation, a label, a sorter and a drop handler. Unlike the sibling factories it keeps no
 * state, so even the label provider is a new object on every call. Requests for other types return
 * null.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.sequencing.ConstrainedChoiceConsiderations;
import com.melsavel.model.sequencing.DeliveryControls;
import com.melsavel.model.sequencing.RollupConsiderations;
import com.melsavel.ui.Messages;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.PropertyDeleteOperation;
import com.melsavel.ui.properties.DeliveryControlsPropertySource;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.PropertyDrop;
import com.melsavel.ui.views.manifest.sorters.TypeFirstSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.views.properties.IPropertySource;

public class DeliveryControlsAdapterFactory implements IAdapterFactory {
	
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		// The cast comes first, so a non-DeliveryControls argument throws ClassCastException
		// before any branch is tried.
		DeliveryControls dc = (DeliveryControls)adaptableObject;

		if (adapterType == IPropertySource.class)
			return new DeliveryControlsPropertySource(dc);
		
		if (adapterType == DeleteOperation.class)
			return new PropertyDeleteOperation(dc.getParent(), "deliveryControls");
		
		if (adapterType == IManifestElementLabelProvider.class)
			return new FixedTextLabelProvider("icons/node.gif", Messages.delivery_controls);

		if (adapterType == ViewerSorter.class)
			return new TypeFirstSorter(ConstrainedChoiceConsiderations.class, RollupConsiderations.class);

		if (adapterType == IManifestViewDrop.class)
			return new PropertyDrop("deliveryControls");

		return null;
	}
	
	public Class[] getAdapterList() {
		return new Class[] { 
				IPropertySource.class, 
				DeleteOperation.class, 
				IManifestElementLabelProvider.class, 
				ViewerSorter.class, 
				IManifestViewDrop.class
		};
	}
}

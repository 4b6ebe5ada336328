/*
 * Supplies property source, delete, label, sorter and drop adapters for a RandomizationControls
 * node. It keeps no fields, so every request builds a new adapter, including the label provider.
 * The sorter is given DeliveryControls, ConstrainedChoiceConsiderations and RollupConsiderations
 * as type arguments. The delete and drop adapters both address the parent's property by the name
 * randomizationControls, so the two strings must agree. The delete operation takes the node's
 * parent as it is at the moment of the request.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.sequencing.ConstrainedChoiceConsiderations;
import com.melsavel.model.sequencing.DeliveryControls;
import com.melsavel.model.sequencing.RandomizationControls;
import com.melsavel.model.sequencing.RollupConsiderations;
import com.melsavel.ui.Messages;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.PropertyDeleteOperation;
import com.melsavel.ui.properties.RandomizationControlsPropertySource;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.PropertyDrop;
import com.melsavel.ui.views.manifest.sorters.TypeFirstSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.views.properties.IPropertySource;

public class RandomizationControlsAdapterFactory implements IAdapterFactory {

	/**
	 * No state is kept, so concurrent or repeated calls always return distinct adapter instances.
	 */
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		
		// The cast runs before the type checks, so a wrong adaptable throws ClassCastException
		// even for unsupported requests.
		RandomizationControls rc = (RandomizationControls) adaptableObject;
		
		//property source adapter
		if (adapterType == IPropertySource.class)
			return new RandomizationControlsPropertySource(rc);
		
		//delete operation adapter
		if (adapterType == DeleteOperation.class)
			return new PropertyDeleteOperation(rc.getParent(), "randomizationControls");
		
		//label provider adapter
		if (adapterType == IManifestElementLabelProvider.class)
			//label provider is not cached
			return new FixedTextLabelProvider("icons/node.gif", Messages.randomization_controls);
		
		//viewer sorter adapter
		if (adapterType == ViewerSorter.class)
			return new TypeFirstSorter(DeliveryControls.class,
					ConstrainedChoiceConsiderations.class, RollupConsiderations.class);
		
		
		
		//view drop adapter
		if (adapterType == IManifestViewDrop.class)
			return new PropertyDrop("randomizationControls");
		
		// Unsupported adapter types get null.
		return null;
	}

	
	
	public Class[] getAdapterList() {
		return new Class[] {IPropertySource.class, DeleteOperation.class,
				IManifestElementLabelProvider.class, ViewerSorter.class, IManifestViewDrop.class};
	}

}

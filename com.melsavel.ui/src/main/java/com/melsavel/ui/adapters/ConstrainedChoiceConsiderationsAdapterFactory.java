/*
 * Adapts a ConstrainedChoiceConsiderations element to the types the manifest view asks for: a
 * property source, a delete operation, a label provider, a sorter and a drop handler. The element
 * is handled as the parent's "constrainedChoiceConsiderations" property. Deleting clears that
 * property, and drops target it by the same name. This factory holds no state, so every call
 * builds new adapter objects, including the label provider.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.sequencing.ConstrainedChoiceConsiderations;
import com.melsavel.model.sequencing.RollupConsiderations;
import com.melsavel.ui.Messages;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.PropertyDeleteOperation;
import com.melsavel.ui.properties.ConstrainedChoicePropertySource;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.PropertyDrop;
import com.melsavel.ui.views.manifest.sorters.TypeFirstSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.views.properties.IPropertySource;

public class ConstrainedChoiceConsiderationsAdapterFactory implements IAdapterFactory {

	public Object getAdapter(Object adaptableObject, Class adapterType) {
		// A ClassCastException follows if the adaptable object is not a
		// ConstrainedChoiceConsiderations.
		ConstrainedChoiceConsiderations ccc = (ConstrainedChoiceConsiderations) adaptableObject;
		if (adapterType == IPropertySource.class)
			return new ConstrainedChoicePropertySource(ccc);

		if (adapterType == DeleteOperation.class)
			return new PropertyDeleteOperation(
					ccc.getParent(), "constrainedChoiceConsiderations"); //$NON-NLS-1$

		if (adapterType == IManifestElementLabelProvider.class)
			return new FixedTextLabelProvider("icons/node.gif", //$NON-NLS-1$
					Messages.constrained_choice_considerations);

		if (adapterType == ViewerSorter.class)
			return new TypeFirstSorter(RollupConsiderations.class);

		if (adapterType == IManifestViewDrop.class)
			return new PropertyDrop("constrainedChoiceConsiderations");
		
		return null;
	}

	
	public Class[] getAdapterList() {
		// The platform only requests types named here, so this list and the branches above must
		// cover the same five types.
		return new Class[] { IPropertySource.class, DeleteOperation.class,
				IManifestElementLabelProvider.class, ViewerSorter.class,
				IManifestViewDrop.class };
	}

}

/*
 * Adapts a ControlMode element to a property source, a delete operation, a label provider, a
 * sorter and a drop handler for the manifest view. The element is handled as the parent's
 * "controlMode" property: deleting clears it, and drops target it by that same name. The factory
 * keeps no fields, so each request builds a new adapter object.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.sequencing.ControlMode;
import com.melsavel.ui.Messages;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.PropertyDeleteOperation;
import com.melsavel.ui.properties.ControlModePropertySource;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.PropertyDrop;
import com.melsavel.ui.views.manifest.sorters.TypeFirstSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.views.properties.IPropertySource;

public class ControlModeAdapterFactory implements IAdapterFactory {

	public Object getAdapter(Object adaptableObject, Class adapterType) {
		// A ClassCastException follows if the adaptable object is not a ControlMode.
		ControlMode controlMode = (ControlMode) adaptableObject;
		if (adapterType == IPropertySource.class)
			return new ControlModePropertySource(controlMode);

		if (adapterType == DeleteOperation.class)
			return new PropertyDeleteOperation(
					controlMode.getParent(), "controlMode"); //$NON-NLS-1$

		if (adapterType == IManifestElementLabelProvider.class)
			return new FixedTextLabelProvider("icons/node.gif", //$NON-NLS-1$
					Messages.control_mode);

		if (adapterType == ViewerSorter.class)
			return new TypeFirstSorter();

		if (adapterType == IManifestViewDrop.class)
			return new PropertyDrop("controlMode");
		
		return null;
	}

	
	public Class[] getAdapterList() {
		// The adapter manager consults this list before calling getAdapter, so each type handled
		// above must appear here.
		return new Class[] { IPropertySource.class, DeleteOperation.class,
				IManifestElementLabelProvider.class, ViewerSorter.class,
				IManifestViewDrop.class };
	}

}

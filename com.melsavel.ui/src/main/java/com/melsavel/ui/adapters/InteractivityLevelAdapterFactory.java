/*
 * Supplies Eclipse adapters for the InteractivityLevel metadata element, which is treated as a
 * single named property of its parent. Deletion and drops both address it by the property name
 * "interactivityLevel". The sorter is a TypeLastSorter given InteractivityType and
 * LearningResourceType, and properties are edited through a SourceValuePropertySource. The label
 * provider is created on the first request and reused afterwards; every other adapter is new per
 * call.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.InteractivityLevel;
import com.melsavel.model.metadata.InteractivityType;
import com.melsavel.model.metadata.LearningResourceType;
import com.melsavel.ui.Messages;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.PropertyDeleteOperation;
import com.melsavel.ui.properties.SourceValuePropertySource;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.PropertyDrop;
import com.melsavel.ui.views.manifest.sorters.TypeLastSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.views.properties.IPropertySource;

public class InteractivityLevelAdapterFactory implements IAdapterFactory {

	private IManifestElementLabelProvider labelProvider;
	
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		InteractivityLevel level = (InteractivityLevel)adaptableObject;
		if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.interactivity_level);
			return labelProvider;
		} else if (adapterType == DeleteOperation.class) {
			// Deletion goes through the parent and a property name rather than a sibling list. The
			// drop branch uses the same literal.
			return new PropertyDeleteOperation(level.getParent(), "interactivityLevel");
		} else if (adapterType == ViewerSorter.class) {
			// Two classes here, against four in the IntendedEndUserRole factory's TypeLastSorter.
			return new TypeLastSorter(InteractivityType.class, LearningResourceType.class);
		} else if (adapterType == IPropertySource.class) {
			return new SourceValuePropertySource(level);
		} else if (adapterType == IManifestViewDrop.class) {
			return new PropertyDrop("interactivityLevel");
		}
		
		return null;
	}

	public Class[] getAdapterList() {
		return new Class[] { IManifestElementLabelProvider.class, DeleteOperation.class, 
				             ViewerSorter.class, IPropertySource.class, IManifestViewDrop.class };
	}

}

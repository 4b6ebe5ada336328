/*
 * Supplies Eclipse adapters for IntendedEndUserRole elements, which sit in a list on their parent.
 * It offers a cached fixed-text label provider, a delete operation over the parent's role list, a
 * TypeLastSorter, a SourceValuePropertySource and a drop handler. Apart from the label provider,
 * each request builds a new adapter.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.IntendedEndUserRole;
import com.melsavel.model.metadata.InteractivityLevel;
import com.melsavel.model.metadata.InteractivityType;
import com.melsavel.model.metadata.LearningResourceType;
import com.melsavel.model.metadata.SemanticDensity;
import com.melsavel.ui.Messages;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.ElementDeleteOperation;
import com.melsavel.ui.properties.SourceValuePropertySource;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.ElementDrop;
import com.melsavel.ui.views.manifest.sorters.TypeLastSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.views.properties.IPropertySource;

public class IntendedEndUserRoleAdapterFactory implements IAdapterFactory {
	
	private IManifestElementLabelProvider labelProvider;
	
	public IntendedEndUserRoleAdapterFactory() {
		super();
	}

	public Object getAdapter(Object adaptableObject, Class adapterType) {
		IntendedEndUserRole role = (IntendedEndUserRole)adaptableObject;
		if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.intended_end_user_role);
			return labelProvider;
		} else if (adapterType == DeleteOperation.class) {
			// The diamond infers the element type from the list and the role. The role is removed
			// from role.getParent().getIntendedEndUserRoles().
			return new ElementDeleteOperation<>(role.getParent().getIntendedEndUserRoles(), role);
		} else if (adapterType == ViewerSorter.class) {
			// The sorter receives four classes. The InteractivityLevel factory passes only the
			// first two of them to its own TypeLastSorter.
			return new TypeLastSorter(InteractivityType.class, LearningResourceType.class, InteractivityLevel.class, SemanticDensity.class);
		} else if (adapterType == IPropertySource.class) {
			return new SourceValuePropertySource(role);
		} else if (adapterType == IManifestViewDrop.class) {
			return new ElementDrop();
		}
		
		return null;
	}

	/**
	 * Five types, matching the five branches of getAdapter.
	 */
	public Class[] getAdapterList() {
		return new Class[] { IManifestElementLabelProvider.class, DeleteOperation.class, 
				             ViewerSorter.class, IPropertySource.class, IManifestViewDrop.class };
	}

}

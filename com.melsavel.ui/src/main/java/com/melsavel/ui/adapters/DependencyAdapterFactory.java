/*
 * Provides the manifest view's adapters for Dependency elements: property source, actions,
 * deletion, label, sorter, drop, double-click handling and edit operations. Deletion and sorting
 * both work on the list returned by the parent's getDependencies(), so they act on the
 * dependency's siblings and not on the element alone. The label provider is cached in a field, and
 * the drop handler comes from DependencyDrop.getInstance(). Every other adapter is built per call.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.Dependency;
import com.melsavel.ui.actions.groups.DependencyActionGroup;
import com.melsavel.ui.labels.DependencyLabelProvider;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.ElementDeleteOperation;
import com.melsavel.ui.properties.DependencyPropertySource;
import com.melsavel.ui.views.manifest.IEditOperations;
import com.melsavel.ui.views.manifest.IManifestViewDoubleClickHandler;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.DependencyDrop;
import com.melsavel.ui.views.manifest.doubleclick.DependencyTargetSelector;
import com.melsavel.ui.views.manifest.edit.DependencyEditOperations;
import com.melsavel.ui.views.manifest.sorters.ReverseElementListSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.actions.ActionGroup;
import org.eclipse.ui.views.properties.IPropertySource;

public class DependencyAdapterFactory implements IAdapterFactory {
	/**
	 * Filled on the first label request and reused for all dependencies this factory adapts.
	 */
	private IManifestElementLabelProvider labelProvider;
	
	@SuppressWarnings("unchecked")
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		Dependency dependency = (Dependency)adaptableObject;

		if (adapterType == IPropertySource.class)
			return new DependencyPropertySource(dependency);
		
		if (adapterType == ActionGroup.class)
			return new DependencyActionGroup(dependency);

		if (adapterType == DeleteOperation.class)
			return new ElementDeleteOperation<Dependency>(dependency.getParent().getDependencies(), dependency);

		if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new DependencyLabelProvider();

			return labelProvider;
		}

		if (adapterType == ViewerSorter.class)
			return new ReverseElementListSorter<Dependency>(dependency.getParent().getDependencies());

		if (adapterType == IManifestViewDrop.class)
			return DependencyDrop.getInstance();
		
		if (adapterType == IManifestViewDoubleClickHandler.class)
			return new DependencyTargetSelector();
		
		if (adapterType == IEditOperations.class)
			return new DependencyEditOperations();

		return null;
	}

	public Class[] getAdapterList() {
		return new Class[] { 
				IPropertySource.class, 
				ActionGroup.class, 
				DeleteOperation.class, 
				IManifestElementLabelProvider.class, 
				ViewerSorter.class, 
				IManifestViewDrop.class, 
				IManifestViewDoubleClickHandler.class,
				IEditOperations.class
		};
	}
}

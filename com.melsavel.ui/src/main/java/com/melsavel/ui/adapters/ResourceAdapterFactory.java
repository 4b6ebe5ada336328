/*
 * Supplies adapters for one Resource element of the manifest view. getAdapter maps each requested
 * type to an object, and getAdapterList advertises the same nine types so that requests for them
 * reach this factory. Only the label provider is kept between calls; the others are built per
 * request, and some of them are bound to the given resource.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.Resource;
import com.melsavel.ui.actions.groups.ResourceFileGroup;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.ResourceLabelProvider;
import com.melsavel.ui.properties.ResourcePropertySource;
import com.melsavel.ui.views.manifest.Cloner;
import com.melsavel.ui.views.manifest.IEditOperations;
import com.melsavel.ui.views.manifest.IManifestViewDoubleClickHandler;
import com.melsavel.ui.views.manifest.IManifestViewManifestListener;
import com.melsavel.ui.views.manifest.cloners.ResourceCloner;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.ElementDrop;
import com.melsavel.ui.views.manifest.doubleclick.ResourceFileOpenHandler;
import com.melsavel.ui.views.manifest.edit.ResourceEditOperations;
import com.melsavel.ui.views.manifest.handlers.DependencyChangeListener;
import com.melsavel.ui.views.manifest.sorters.ReverseElementListSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.actions.ActionGroup;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * This class implements an IAdapterFactory interface. It provides adapters for
 * Resource elements.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class ResourceAdapterFactory implements IAdapterFactory {

	// Built on the first label request and reused for every Resource, since its constructor takes
	// no element.
	private IManifestElementLabelProvider labelProvider;

	// Types are matched by identity, so only these exact classes are served; any other type, even
	// a subtype of one of them, gets null.
	@SuppressWarnings( { "boxing" })
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		// The cast comes before any type check, so a non-Resource argument throws
		// ClassCastException whatever type is requested.
		Resource resource = (Resource) adaptableObject;

		if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new ResourceLabelProvider();
			return labelProvider;
		} else if (adapterType == ViewerSorter.class) {
			// Built on each call from the parent's resource list, so a resource whose parent is
			// null throws NullPointerException here.
			return new ReverseElementListSorter<Resource>(resource.getParent().getResources());
		} else if (adapterType == IManifestViewDrop.class) {
			return new ElementDrop();
		} else if (adapterType == IPropertySource.class) {
			return new ResourcePropertySource(resource);
		} else if (adapterType == ActionGroup.class) {
			return new ResourceFileGroup(resource);
		} else if (adapterType == IManifestViewManifestListener.class) {
			return new DependencyChangeListener();
		} else if (adapterType == Cloner.class) {
			return new ResourceCloner();
		} else if (adapterType == IManifestViewDoubleClickHandler.class) {
			return new ResourceFileOpenHandler();
		} else if (adapterType == IEditOperations.class) {
			return new ResourceEditOperations();
		}
		return null;
	}

	// Must name the same types as the branches of getAdapter for those requests to be routed here.
	public Class[] getAdapterList() {
		return new Class[] { IManifestElementLabelProvider.class, ViewerSorter.class, IManifestViewDrop.class,
				ActionGroup.class, IPropertySource.class, IManifestViewManifestListener.class, Cloner.class,
				IManifestViewDoubleClickHandler.class, IEditOperations.class };
	}
}

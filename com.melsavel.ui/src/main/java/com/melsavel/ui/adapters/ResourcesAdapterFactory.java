/*
 * Supplies adapters for the Resources element of the manifest view. The label provider and sorter
 * depend on no element, so each is built once and reused. The property source and action group
 * wrap the given Resources, and the edit operations and change listener are new on each call.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.ManifestMetadata;
import com.melsavel.model.Organizations;
import com.melsavel.model.Resources;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.groups.ResourcesActionGroup;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.properties.ResourcesPropertySource;
import com.melsavel.ui.views.manifest.IEditOperations;
import com.melsavel.ui.views.manifest.IManifestViewManifestListener;
import com.melsavel.ui.views.manifest.edit.UnsupportedEditOperations;
import com.melsavel.ui.views.manifest.handlers.ResourceChangeListener;
import com.melsavel.ui.views.manifest.sorters.TypeLastSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.actions.ActionGroup;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * This class implements an IAdapterFactory interface. It provides adapters for
 * the Resources element.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class ResourcesAdapterFactory implements IAdapterFactory {

	// Cached after the first label request; it uses the fixed resources icon and message text.
	private IManifestElementLabelProvider labelProvider;

	// Created once with ManifestMetadata and Organizations as its class arguments; these never
	// change, so one instance serves every Resources element.
	private ViewerSorter sorter;

	@SuppressWarnings("boxing")
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		// The cast runs first, so a non-Resources argument throws ClassCastException whatever type
		// is asked for.
		Resources resources = (Resources) adaptableObject;

		if (adapterType == IPropertySource.class) {

			return new ResourcesPropertySource(resources);

		} else if (adapterType == ActionGroup.class) {

			return new ResourcesActionGroup(resources);

		} else if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new FixedTextLabelProvider("icons/resources.gif", Messages.resources);
			return labelProvider;
		} else if (adapterType == ViewerSorter.class) {
			if (sorter == null)
				sorter = new TypeLastSorter(ManifestMetadata.class, Organizations.class);
			return sorter;
		}
		else if (adapterType == IEditOperations.class)
			return new UnsupportedEditOperations();
		else if (adapterType == IManifestViewManifestListener.class)
			return new ResourceChangeListener();

		// Types not matched by identity above return null.
		return null;
	}

	// Lists the same six types that getAdapter handles.
	public Class[] getAdapterList() {
		return new Class[] { IPropertySource.class, ActionGroup.class, IManifestElementLabelProvider.class,
				IManifestViewManifestListener.class, ViewerSorter.class, IEditOperations.class };
	}
}

/*
 * Adapts ManifestMetadata to the manifest view. It caches both the label provider and the sorter
 * in fields, and creates the action group, delete operation, drop handler and property source on
 * every call. Dropping addresses the element by the property key "manifestMetadata", while
 * deletion is given the element itself through DeleteMetadataOperation.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.ManifestMetadata;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.groups.MetadataGroup;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.DeleteMetadataOperation;
import com.melsavel.ui.properties.ManifestMetadataPropertySource;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.PropertyDrop;
import com.melsavel.ui.views.manifest.sorters.TypeFirstSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.actions.ActionGroup;
import org.eclipse.ui.views.properties.IPropertySource;

public class ManifestMetadataAdapterFactory implements IAdapterFactory {
	
	/**
	 * Uses the metadata icon rather than the node icon the other factories use. It is created on
	 * the first label request and reused afterwards.
	 */
	private IManifestElementLabelProvider labelProvider;
	/**
	 * A TypeFirstSorter built with no arguments, created on the first sort request and then shared
	 * by all metadata elements this factory adapts.
	 */
	private ViewerSorter sorter;
	
	@Override
	public Object getAdapter(Object adaptableObject, @SuppressWarnings("rawtypes") Class adapterType) {
		ManifestMetadata meta = (ManifestMetadata)adaptableObject;
		if (adapterType == ActionGroup.class) {
			return new MetadataGroup(meta);
		} else if (adapterType == DeleteOperation.class) {
			return new DeleteMetadataOperation(meta);
		} else if (adapterType == IManifestElementLabelProvider.class) {
			if (this.labelProvider == null)
				this.labelProvider = new FixedTextLabelProvider("icons/metadata.gif", Messages.metadata);
			return this.labelProvider;
		} else if (adapterType == ViewerSorter.class) {
			if (sorter == null)
				sorter = new TypeFirstSorter();
			return sorter;
		} else if (adapterType == IManifestViewDrop.class) {
			// Dropping addresses the element by this property key, while deletion is given the
			// element itself.
			return new PropertyDrop("manifestMetadata");
		} else if (adapterType == IPropertySource.class) {
			return new ManifestMetadataPropertySource(meta);
		}
		// Adapter types not handled above yield null.
		return null;
	}

	@Override
	public Class<?>[] getAdapterList() {
		return new Class[] {IManifestElementLabelProvider.class, ViewerSorter.class,
				ActionGroup.class, DeleteOperation.class, IManifestViewDrop.class, IPropertySource.class};
	}

}

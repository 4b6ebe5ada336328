/*
 * Adapts a Manifest to the view's helpers. These are a property source, action group, label
 * provider, transfer format, change listener, edit operations, sorter and delete operation. The
 * label provider is a ManifestLabelProvider kept in a field. The sorter depends on whether the
 * manifest has a parent. Deletion is built on the manifest itself.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.Manifest;
import com.melsavel.ui.actions.groups.ManifestGroup;
import com.melsavel.ui.dnd.ITransferFormat;
import com.melsavel.ui.dnd.formats.ManifestTransferFormat;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.ManifestLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.DeleteManifestOperation;
import com.melsavel.ui.properties.ManifestPropertySource;
import com.melsavel.ui.views.manifest.IEditOperations;
import com.melsavel.ui.views.manifest.IManifestViewManifestListener;
import com.melsavel.ui.views.manifest.edit.ManifestEditOperations;
import com.melsavel.ui.views.manifest.handlers.ManifestChangeListener;
import com.melsavel.ui.views.manifest.sorters.ReverseElementListSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.actions.ActionGroup;
import org.eclipse.ui.views.properties.IPropertySource;

public class ManifestAdapterFactory implements IAdapterFactory {
	
	/**
	 * Created on the first label request and then shared by every manifest this factory adapts.
	 */
	private IManifestElementLabelProvider labelProvider;
	
	@Override
	public Object getAdapter(Object adaptableObject, @SuppressWarnings("rawtypes") Class adapterType) {
		Manifest manifest = (Manifest)adaptableObject;
		if (adapterType == IPropertySource.class) {
			return new ManifestPropertySource(manifest);
		} else if (adapterType == ActionGroup.class) {
			return new ManifestGroup(manifest);
		} else if (adapterType == IManifestElementLabelProvider.class) {
			if (this.labelProvider == null)
				this.labelProvider = new ManifestLabelProvider();
			return this.labelProvider;
		} else if (adapterType == ITransferFormat.class) {
			// The transfer format, change listener and edit operations are each created with no
			// arguments, so none of them is tied to this manifest.
			return new ManifestTransferFormat();
		} else if (adapterType == IManifestViewManifestListener.class) {
			return new ManifestChangeListener();
		} else if (adapterType == IEditOperations.class) {
			return new ManifestEditOperations();
		} else if (adapterType == ViewerSorter.class) {
			// A manifest with no parent gets a plain JFace ViewerSorter. A submanifest gets a
			// ReverseElementListSorter built over its parent's submanifest list.
			if (manifest.getParent() == null)
				return new ViewerSorter();
			else
				return new ReverseElementListSorter<>(manifest.getParent().getSubmanifests());
		} else if (adapterType == DeleteOperation.class) {
			// Deletion is handed the manifest itself, unlike the other factories here, which pass
			// a parent list or a property key.
			return new DeleteManifestOperation(manifest);
		}
		// Adapter types not handled above yield null.
		return null;
	}

	@Override
	public Class<?>[] getAdapterList() {
		return new Class[] {IPropertySource.class, ActionGroup.class, IManifestElementLabelProvider.class, ITransferFormat.class,
				IManifestViewManifestListener.class, IEditOperations.class, ViewerSorter.class, DeleteOperation.class};
	}

}

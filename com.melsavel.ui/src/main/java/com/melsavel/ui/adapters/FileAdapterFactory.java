/*
 * Supplies Eclipse adapters for File elements of the manifest, seven types in all: property
 * source, action group, label provider, sorter, drop handler, double-click handler and edit
 * operations. The label provider and the drop handler come from getInstance(), so every File gets
 * the same objects. The other five adapters are built new on each call. The sorter works over the
 * parent's file list and also receives Metadata.class.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.File;
import com.melsavel.model.Metadata;
import com.melsavel.ui.actions.groups.FileActionGroup;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.FileLabelProvider;
import com.melsavel.ui.properties.FilePropertySource;
import com.melsavel.ui.views.manifest.IEditOperations;
import com.melsavel.ui.views.manifest.IManifestViewDoubleClickHandler;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.FileDrop;
import com.melsavel.ui.views.manifest.doubleclick.FileOpenHandler;
import com.melsavel.ui.views.manifest.edit.FileEditOperations;
import com.melsavel.ui.views.manifest.sorters.ReverseElementListSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.actions.ActionGroup;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * An <code>IAdapterFactory</code> that
 * provides a <code>IPropertySource</code> for the <code>File</code>
 */
public class FileAdapterFactory implements IAdapterFactory {

	/**
	 * Only chains to the superclass constructor; the factory holds no fields.
	 */
	public FileAdapterFactory() {
		super();
	}
	
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		File file = (File)adaptableObject;
		
		if (adapterType == IPropertySource.class) {
			return new FilePropertySource(file);
		} else if (adapterType == ActionGroup.class) {
			return new FileActionGroup(file);
		} else if (adapterType == IManifestElementLabelProvider.class) {
			// Unlike most of its sibling factories, this one keeps no cache field; it returns the
			// shared instance as is.
			return FileLabelProvider.getInstance();
		} else if (adapterType == ViewerSorter.class) {
			// Built from the list of files held by this file's parent, with Metadata.class passed
			// as an extra argument.
			return new ReverseElementListSorter<File>(file.getParent().getFiles(), Metadata.class);
		} else if (adapterType == IManifestViewDrop.class) {
			return FileDrop.getInstance();
		} else if (adapterType == IManifestViewDoubleClickHandler.class) {
			return new FileOpenHandler();
		} else if (adapterType == IEditOperations.class) {
			return new FileEditOperations();
		}
		
		return null;
	}

	public Class[] getAdapterList() {
		return new Class[] { IPropertySource.class, ActionGroup.class,
				             IManifestElementLabelProvider.class, ViewerSorter.class,
				             IManifestViewDrop.class, IManifestViewDoubleClickHandler.class,
				             IEditOperations.class};
	}

}

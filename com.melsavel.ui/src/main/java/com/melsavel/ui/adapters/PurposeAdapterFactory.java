/*
 * Supplies label, delete, sorter, property source and drop adapters for a Purpose node. The delete
 * and drop adapters both name the parent's property purpose, and that name must match between
 * them. The property source is the generic SourceValuePropertySource wrapped around this purpose.
 * Only the label provider is cached; the sorter, although it takes no arguments, is created fresh
 * on each request, like the other adapters.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.Purpose;
import com.melsavel.ui.Messages;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.PropertyDeleteOperation;
import com.melsavel.ui.properties.SourceValuePropertySource;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.PropertyDrop;
import com.melsavel.ui.views.manifest.sorters.TypeFirstSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.views.properties.IPropertySource;

public class PurposeAdapterFactory implements IAdapterFactory {

	/**
	 * Created on first label request and then shared by every Purpose node.
	 */
	private IManifestElementLabelProvider labelProvider;
	
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		
		// A non-Purpose adaptable throws ClassCastException here, whatever type is requested.
		Purpose purpose = (Purpose) adaptableObject;
		
		//label provider adapter
		if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.purpose);
			return labelProvider;
		}
		
		//delete operation adapter
		if (adapterType == DeleteOperation.class)
			return new PropertyDeleteOperation(purpose.getParent(), "purpose");
		
		//viewer sorter adapter
		if (adapterType == ViewerSorter.class)
			return new TypeFirstSorter();
		
		//property source adapter
		if (adapterType == IPropertySource.class)
			return new SourceValuePropertySource(purpose);
		
		//view drop adapter
		if (adapterType == IManifestViewDrop.class)
			return new PropertyDrop("purpose");
		
		// Types outside the five listed below return null.
		return null;
	}

	
	
	public Class[] getAdapterList() {
		return new Class[] {IManifestElementLabelProvider.class, DeleteOperation.class,
				ViewerSorter.class, IPropertySource.class, IManifestViewDrop.class};
	}

}

/*
 * Supplies property source, delete, label, sorter and drop adapters for a Presentation node. The
 * delete and drop adapters both refer to the parent's property by the name presentation, and
 * delete captures the parent at request time. The label provider, which uses its own presentation
 * icon, and the TypeLastSorter built with Sequencing.class are each created once and reused. The
 * property source and the other adapters are created on every call.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.nav.Presentation;
import com.melsavel.model.sequencing.Sequencing;
import com.melsavel.ui.Messages;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.PropertyDeleteOperation;
import com.melsavel.ui.properties.PresentationPropertySource;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.PropertyDrop;
import com.melsavel.ui.views.manifest.sorters.TypeLastSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.views.properties.IPropertySource;

public class PresentationAdapterFactory implements IAdapterFactory {

	/**
	 * Lazily built from constant arguments and shared by all Presentation nodes.
	 */
	private IManifestElementLabelProvider labelProvider;
	/**
	 * Cached, because its only argument is the constant Sequencing.class.
	 */
	private ViewerSorter sorter;
	
	
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		
		// The cast throws ClassCastException for any other adaptable before the type branches run.
		Presentation pres = (Presentation) adaptableObject;
		
		//property source adapter
		if (adapterType == IPropertySource.class)
			return new PresentationPropertySource(pres);
		
		//delete operation adapter
		if (adapterType == DeleteOperation.class)
			return new PropertyDeleteOperation(pres.getParent(), "presentation");
		
		//label provider adapter
		if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new FixedTextLabelProvider("icons/presentation.gif", Messages.presentation);
			return labelProvider;
		}
		
		//viewer sorter adapter
		if (adapterType == ViewerSorter.class) {
			if (sorter == null)
				sorter = new TypeLastSorter(Sequencing.class);
			return sorter;
		}
		
		//view drop adapter
		if (adapterType == IManifestViewDrop.class)
			return new PropertyDrop("presentation");
		
		// Unhandled adapter types get null.
		return null;
	}

	
	
	/**
	 * The order here differs from the branch order in getAdapter, but only membership matters to
	 * the platform, not order.
	 */
	public Class[] getAdapterList() {
		return new Class[] { IPropertySource.class, IManifestElementLabelProvider.class, ViewerSorter.class,
				 DeleteOperation.class, IManifestViewDrop.class};
	}

}

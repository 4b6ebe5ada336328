/*
 * Adapts a Kind metadata element to the manifest view's helpers. It gives a shared label provider,
 * and a fresh delete operation, sorter, property source and drop handler on each request. Kind is
 * reached as a named property of its parent rather than as a list entry, so deletion and dropping
 * both address it by the key "kind".
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.Kind;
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

public class KindAdapterFactory implements IAdapterFactory {
	
	/**
	 * Created on the first label request and reused for every Kind this factory adapts.
	 */
	private IManifestElementLabelProvider labelProvider;
	
	@Override
	public Object getAdapter(Object adaptableObject, @SuppressWarnings("rawtypes") Class adapterType) {
		Kind kind = (Kind)adaptableObject;
		if (adapterType == IManifestElementLabelProvider.class) {
			if (this.labelProvider == null)
				this.labelProvider = new FixedTextLabelProvider( "icons/node.gif", Messages.kind);
			return this.labelProvider;
		} else if (adapterType == DeleteOperation.class) {
			// Targets the parent's property by name. This key must stay identical to the one
			// passed to PropertyDrop below.
			return new PropertyDeleteOperation(kind.getParent(), "kind");
		} else if (adapterType == ViewerSorter.class) {
			return new TypeFirstSorter();
		} else if (adapterType == IPropertySource.class) {
			// The same SourceValuePropertySource class also serves
			// LearningResourceTypeAdapterFactory.
			return new SourceValuePropertySource(kind);
		} else if (adapterType == IManifestViewDrop.class) {
			return new PropertyDrop("kind");
		}
		// Adapter types not handled above yield null.
		return null;
	}

	@Override
	public Class<?>[] getAdapterList() {
		return new Class[] {IManifestElementLabelProvider.class, DeleteOperation.class,
				ViewerSorter.class, IPropertySource.class, IManifestViewDrop.class};
	}

}

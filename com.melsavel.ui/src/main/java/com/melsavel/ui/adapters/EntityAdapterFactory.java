/*
 * Adapts Entity elements, which sit in a parent's list of entities. It provides a cached label,
 * deletion from that list, a sorter chosen by the parent's type, a single-value property source, a
 * drop handler and an entity-specific help provider. Every adapter except the label provider is
 * created anew per call, and unlisted types give null.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.Contribute;
import com.melsavel.model.metadata.Entity;
import com.melsavel.model.metadata.IEntityContainer;
import com.melsavel.model.metadata.Role;
import com.melsavel.ui.Messages;
import com.melsavel.ui.help.EntityHelpProvider;
import com.melsavel.ui.help.HelpProvider;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.ElementDeleteOperation;
import com.melsavel.ui.properties.SingleValuePropertySource;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.ElementDrop;
import com.melsavel.ui.views.manifest.sorters.ReverseElementListSorter;
import com.melsavel.ui.views.manifest.sorters.TypeFirstSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.views.properties.IPropertySource;

public class EntityAdapterFactory implements IAdapterFactory {
	/**
	 * Lazily created, then reused for all entities this factory adapts.
	 */
	private IManifestElementLabelProvider labelProvider;

	@SuppressWarnings("unchecked")
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		Entity entity = (Entity)adaptableObject;

		if (adapterType == IManifestElementLabelProvider.class) {
			if (labelProvider == null)
				labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.entity);
			return labelProvider;
		}

		if (adapterType == DeleteOperation.class)
			return new ElementDeleteOperation<Entity>(((IEntityContainer)entity.getParent()).getEntities(), entity);
		
		if (adapterType == ViewerSorter.class) {
			// Under a Contribute, the sibling entity list and Role go to ReverseElementListSorter;
			// every other parent gets a TypeFirstSorter with no classes.
			if (entity.getParent() instanceof Contribute)
				return new ReverseElementListSorter<Entity>(((IEntityContainer)entity.getParent()).getEntities(), Role.class);
			else
				return new TypeFirstSorter();
		}
		
		if (adapterType == IPropertySource.class)
			return new SingleValuePropertySource(entity);
		
		if (adapterType == IManifestViewDrop.class)
			return new ElementDrop();
		
		if (adapterType == HelpProvider.class)
			return new EntityHelpProvider();

		return null;
	}
	
	public Class[] getAdapterList() {
		return new Class[] { 
				DeleteOperation.class, 
				IManifestElementLabelProvider.class, 
				ViewerSorter.class,
				IPropertySource.class,
				IManifestViewDrop.class,
				HelpProvider.class
		};
	}
}

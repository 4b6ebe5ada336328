/*
 * Supplies Eclipse adapters for Item elements of the manifest tree, eight types in all: property
 * source, action group, delete operation, label provider, sorter, drop handler, cloner and
 * double-click handler. Items are kept in a list on their parent. Both the delete operation and
 * the ReverseElementListSorter work on item.getParent().getItems(). Only the ItemLabelProvider is
 * cached in a field and shared across items; every other adapter is created new on each request.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.Item;
import com.melsavel.ui.actions.groups.ItemActionGroup;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.ItemLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.ElementDeleteOperation;
import com.melsavel.ui.properties.ItemPropertySource;
import com.melsavel.ui.views.manifest.Cloner;
import com.melsavel.ui.views.manifest.IManifestViewDoubleClickHandler;
import com.melsavel.ui.views.manifest.cloners.ItemCloner;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.ItemDrop;
import com.melsavel.ui.views.manifest.doubleclick.ItemTargetSelector;
import com.melsavel.ui.views.manifest.sorters.ReverseElementListSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.actions.ActionGroup;
import org.eclipse.ui.views.properties.IPropertySource;

public class ItemAdapterFactory implements IAdapterFactory {

	/**
	 * Created on the first label request and returned for every later one, whatever the item.
	 */
	private IManifestElementLabelProvider labelProvider;
	
	public Object getAdapter(Object adaptableObject, Class adapterType) {
		Item item = (Item)adaptableObject;
		
		if (adapterType == IPropertySource.class) {
			return new ItemPropertySource(item);
		} else if (adapterType == ActionGroup.class) {
			return new ItemActionGroup(item);
		} else if (adapterType == DeleteOperation.class) {
			return new ElementDeleteOperation<>(item.getParent().getItems(), item);
		} else if (adapterType == IManifestElementLabelProvider.class)	{ 
			if (labelProvider == null)
				labelProvider = new ItemLabelProvider();
			return labelProvider;
		} else if (adapterType == ViewerSorter.class) {
			return new ReverseElementListSorter<Item>(item.getParent().getItems());
		} else if (adapterType == IManifestViewDrop.class) {
			return new ItemDrop();
		} else if (adapterType == Cloner.class) {
			// Neither the cloner nor the double-click handler below receives the item when it is
			// constructed.
			return new ItemCloner();
		} else if (adapterType == IManifestViewDoubleClickHandler.class) {
			return new ItemTargetSelector();
		}
		
		return null;
	}

	public Class[] getAdapterList() {
		// Eight types, one per branch of getAdapter. The Eclipse adapter manager consults this
		// list, so a branch whose type is missing here may never be reached.
		return new Class[] { IPropertySource.class, ActionGroup.class, 
				             DeleteOperation.class, IManifestElementLabelProvider.class,	
				             ViewerSorter.class, IManifestViewDrop.class, Cloner.class,
				             IManifestViewDoubleClickHandler.class };
	}

}

/*
 * Supplies the manifest tree's helpers for a Technical metadata node. getAdapter maps each
 * requested adapter class to a label provider, a delete operation, an action group, a sorter or a
 * drop handler. getAdapterList advertises exactly those five classes. The label provider is
 * created once and shared by every Technical this factory serves, while the other adapters are
 * built fresh on each call.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.General;
import com.melsavel.model.metadata.LifeCycle;
import com.melsavel.model.metadata.MetaMetadata;
import com.melsavel.model.metadata.Technical;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.groups.TechnicalGroup;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.PropertyDeleteOperation;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.PropertyDrop;
import com.melsavel.ui.views.manifest.sorters.TypeLastSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.actions.ActionGroup;

public class TechnicalAdapterFactory implements IAdapterFactory
{
	/**
	 * Filled on the first label request and then returned for every later one, whichever Technical
	 * asks.
	 */
	private IManifestElementLabelProvider labelProvider = null;
    public Object getAdapter(Object adaptableObject, Class adapterType) {
    		
    	// The cast means adaptableObject must be a Technical; anything else throws
    	// ClassCastException before any adapter type is checked.
    	Technical tech = (Technical)adaptableObject;
        if (adapterType == IManifestElementLabelProvider.class) {
        		if (this.labelProvider == null)
        				labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.technical);
                return labelProvider;
        }
        if (adapterType == DeleteOperation.class) {
                // Deletion is addressed through the parent and the property name "technical", the
                // same string given to PropertyDrop below.
                return new PropertyDeleteOperation(tech.getParent(), "technical");
        }
        if (adapterType == ActionGroup.class) {
	        	return new TechnicalGroup(tech);
        }
        if (adapterType == ViewerSorter.class) {
        		return new TypeLastSorter(General.class, LifeCycle.class, MetaMetadata.class);
		}
        if (adapterType == IManifestViewDrop.class) {
        		return new PropertyDrop("technical");
        }
        // Null tells the adapter framework that this type is not offered.
        return null;
    }
    public Class[] getAdapterList() {
        return new Class[] 
    	            {IManifestElementLabelProvider.class,
    				DeleteOperation.class,
    				ActionGroup.class,
    				ViewerSorter.class,
    				IManifestViewDrop.class
    	            };
    }
}

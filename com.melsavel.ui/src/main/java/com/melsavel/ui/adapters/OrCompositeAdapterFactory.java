/*
 * Adapts OrComposite elements, which live in a list on their parent, to label, delete,
 * action-group, sort and drop contracts for the manifest view. Delete and sort both take that
 * parent list, so they require the element to have a parent; only the label provider is cached in
 * the factory. No property source is offered, and getAdapterList names exactly the five handled
 * types.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.OrComposite;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.groups.OrCompositeActionGroup;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.ElementDeleteOperation;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.ElementDrop;
import com.melsavel.ui.views.manifest.sorters.ReverseElementListSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.actions.ActionGroup;

public class OrCompositeAdapterFactory implements IAdapterFactory {
	private IManifestElementLabelProvider labelProvider;
	
	
	@Override
	public Object getAdapter(Object adaptableObject, @SuppressWarnings("rawtypes") Class adapterType) {
		OrComposite orComposite = (OrComposite)adaptableObject;
		
	    if (adapterType == IManifestElementLabelProvider.class) {
	        if (labelProvider == null)
	          labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.or_composite);
	        
	        return labelProvider;
	      }
	      
	    if (adapterType == DeleteOperation.class)
	      return new ElementDeleteOperation<OrComposite>(orComposite.getParent().getOrComposites(), orComposite);
	    
	    if (adapterType == ActionGroup.class)
		      return new OrCompositeActionGroup(orComposite);
	    
	    if (adapterType == ViewerSorter.class)
	    	return new ReverseElementListSorter<OrComposite>(orComposite.getParent().getOrComposites());
	    
	    if (adapterType == IManifestViewDrop.class)
	    	return new ElementDrop();
		
	    return null;
	}

	
	@Override
	public Class[] getAdapterList() {
		return new Class[] { 
				DeleteOperation.class, 
				ActionGroup.class, 
				IManifestElementLabelProvider.class,
				ViewerSorter.class,
				IManifestViewDrop.class
		};
	}
}

/*
 * Supplies Eclipse adapters for a TaxonPath element held in its parent's list of taxon paths. It
 * provides a fixed label, a delete operation that removes the element from that list, an action
 * group, a sorter given that list and Purpose, and an element drop handler. Apart from the label,
 * every adapter is created on each call.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.Purpose;
import com.melsavel.model.metadata.TaxonPath;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.groups.TaxonPathGroup;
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

public class TaxonPathAdapterFactory implements IAdapterFactory {
	/**
	 * Shared across all TaxonPath nodes after the first label request.
	 */
	private IManifestElementLabelProvider labelProvider;
	
  @SuppressWarnings({ "rawtypes", "unchecked" })
  public Object getAdapter(Object adaptableObject, Class adapterType) {
    TaxonPath taxonPath = (TaxonPath) adaptableObject;
    if(adapterType == IManifestElementLabelProvider.class) {
    	if (labelProvider == null) {
    		labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.taxon_path);
    	}
        return labelProvider;
    } else if(adapterType == DeleteOperation.class) {
        // Removes the element from the parent's list instead of clearing a property, because the
        // parent keeps its taxon paths in a list.
        return new ElementDeleteOperation<TaxonPath>(taxonPath.getParent().getTaxonPaths(), taxonPath);
      } else if(adapterType == ActionGroup.class) {
          return new TaxonPathGroup(taxonPath);
        } else if(adapterType == ViewerSorter.class) {
            // getParent is called again here. If it returns null, both this branch and the delete
            // branch throw NullPointerException.
            return new ReverseElementListSorter<TaxonPath>(taxonPath.getParent().getTaxonPaths(), Purpose.class);
          } else if(adapterType == IManifestViewDrop.class) {
              return new ElementDrop();
            }
    return null;
  }

  @SuppressWarnings("rawtypes")
  public Class[] getAdapterList() {
    return new Class[] {
      IManifestElementLabelProvider.class,
      DeleteOperation.class,
      ActionGroup.class,
      ViewerSorter.class,
      IManifestViewDrop.class
    };
  }

}

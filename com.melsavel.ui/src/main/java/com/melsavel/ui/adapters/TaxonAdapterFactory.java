/*
 * Supplies Eclipse adapters for a Taxon metadata element, which lives in its parent's list of
 * taxons. It provides a fixed label, a delete operation that removes the element from that list,
 * an action group, a sorter over that list and an element drop handler. Every call except the
 * label request builds a new adapter.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.Taxon;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.groups.TaxonGroup;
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

public class TaxonAdapterFactory implements IAdapterFactory {
	/**
	 * Created once and reused for all Taxon nodes.
	 */
	private IManifestElementLabelProvider labelProvider;
	
  @SuppressWarnings({ "rawtypes", "unchecked" })
  public Object getAdapter(Object adaptableObject, Class adapterType) {
    Taxon taxon = (Taxon) adaptableObject;
    if(adapterType == IManifestElementLabelProvider.class) {
    	if (labelProvider == null) {
    		labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.taxon);
    	}
        return labelProvider;
    } else if(adapterType == DeleteOperation.class) {
        // This branch and the sorter both call getParent. If getParent returns null, getTaxons
        // throws NullPointerException.
        return new ElementDeleteOperation<Taxon>(taxon.getParent().getTaxons(), taxon);
      } else if(adapterType == ActionGroup.class) {
          return new TaxonGroup(taxon);
        } else if(adapterType == ViewerSorter.class) {
            // The sorter receives the parent's taxon list and no extra classes.
            return new ReverseElementListSorter<Taxon>(taxon.getParent().getTaxons());
          } else if(adapterType == IManifestViewDrop.class) {
              return new ElementDrop();
            }
    return null;
  }

  @SuppressWarnings("rawtypes")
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

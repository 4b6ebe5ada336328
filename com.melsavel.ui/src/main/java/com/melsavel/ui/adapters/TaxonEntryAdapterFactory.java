/*
 * Supplies Eclipse adapters for a TaxonEntry node: a fixed label, a delete operation for the
 * parent's entry property, a LangstringActionGroup, a TypeLastSorter with no classes and a
 * property drop handler. It offers no property source, so IPropertySource requests return null.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.TaxonEntry;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.groups.LangstringActionGroup;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.PropertyDeleteOperation;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.PropertyDrop;
import com.melsavel.ui.views.manifest.sorters.TypeLastSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.actions.ActionGroup;

public class TaxonEntryAdapterFactory implements IAdapterFactory {
	/**
	 * Built on first use and shared by all TaxonEntry nodes.
	 */
	private IManifestElementLabelProvider labelProvider;
	
  @SuppressWarnings("rawtypes")
  public Object getAdapter(Object adaptableObject, Class adapterType) {
    TaxonEntry taxonEntry = (TaxonEntry)adaptableObject;
    if (adapterType == IManifestElementLabelProvider.class) {
    	if (labelProvider == null) {
    		labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.entry);
    	}
    	return labelProvider;
    } else if (adapterType == DeleteOperation.class) {
    		// The entry is held as a single property of the parent named "entry", and the drop
    		// handler below uses the same name.
    		return new PropertyDeleteOperation(taxonEntry.getParent(), "entry");
      } else if (adapterType == ActionGroup.class) {
          	// A new action group is built around this entry on each request.
          	return new LangstringActionGroup(taxonEntry);
        } else if (adapterType == ViewerSorter.class) {
            	return new TypeLastSorter();
          } else if(adapterType == IManifestViewDrop.class) {
          		return new PropertyDrop("entry");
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

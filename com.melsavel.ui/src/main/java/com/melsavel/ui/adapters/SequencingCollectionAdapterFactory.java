/*
 * Supplies Eclipse adapters for a SequencingCollection node: an action group, a fixed label, a
 * sorter, and edit operations that come from UnavailableEditOperations. It offers no delete or
 * drop adapter, so requests for those types return null.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.ManifestMetadata;
import com.melsavel.model.Organizations;
import com.melsavel.model.Resources;
import com.melsavel.model.sequencing.SequencingCollection;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.groups.SequencingCollectionActionGroup;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.views.manifest.IEditOperations;
import com.melsavel.ui.views.manifest.edit.UnavailableEditOperations;
import com.melsavel.ui.views.manifest.sorters.TypeLastSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.actions.ActionGroup;

public class SequencingCollectionAdapterFactory implements IAdapterFactory {
	private IManifestElementLabelProvider labelProvider;
	/**
	 * Cached like the label provider. This TypeLastSorter takes only fixed classes and no node
	 * data, so one instance is reused for every collection.
	 */
	private ViewerSorter sorter;
	
  @SuppressWarnings("rawtypes")
  public Object getAdapter(Object adaptableObject, Class adapterType) {
    // The action group is created on each call because it is bound to this particular collection.
    SequencingCollection sequencingCollection = (SequencingCollection) adaptableObject;
    if(adapterType == ActionGroup.class) {
      return new SequencingCollectionActionGroup(sequencingCollection);
    } else if(adapterType == IManifestElementLabelProvider.class) {
    	// The first request builds the label, and later requests for any collection reuse it.
    	if (labelProvider == null) {
    		labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.sequencing_collection);
    	}
    	return labelProvider;
    } else if(adapterType == ViewerSorter.class) {
    	if (sorter == null) {
    		sorter = new TypeLastSorter(ManifestMetadata.class, Organizations.class, Resources.class);
    	}
    	return sorter;
    } else if (adapterType == IEditOperations.class) {
    	return new UnavailableEditOperations();
    }
    return null;
  }

  @SuppressWarnings("rawtypes")
  public Class[] getAdapterList() {
    return new Class[] {
      ActionGroup.class, 
      IManifestElementLabelProvider.class,
      ViewerSorter.class,
      IEditOperations.class
    };
  }

}

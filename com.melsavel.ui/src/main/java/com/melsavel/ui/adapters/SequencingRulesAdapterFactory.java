/*
 * Supplies Eclipse adapters for a SequencingRules element: an action group, a delete operation, a
 * fixed label, a sorter and an element drop handler. The delete operation and the sorter both work
 * on the sibling list from the parent's getSequencingRules, so the element must have a parent when
 * either is requested. Other types yield null.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.sequencing.ControlMode;
import com.melsavel.model.sequencing.SequencingRules;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.groups.SequencingRulesGroup;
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

public class SequencingRulesAdapterFactory implements IAdapterFactory {
	/**
	 * Built once on the first label request and shared by every SequencingRules node.
	 */
	private IManifestElementLabelProvider labelProvider;
	
  public Object getAdapter(Object adaptableObject, @SuppressWarnings("rawtypes") Class adapterType) {
    SequencingRules rules = (SequencingRules) adaptableObject;
    if(adapterType == ActionGroup.class) {
      return new SequencingRulesGroup(rules);
    } else if(adapterType == DeleteOperation.class) {
        // Removes this rules element from the parent's list instead of clearing a single named
        // property, because the parent holds these elements in a list.
        return new ElementDeleteOperation<SequencingRules>(rules.getParent().getSequencingRules(), rules);
      } else if(adapterType == IManifestElementLabelProvider.class) {
          if(labelProvider == null) {
            labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.sequencing_rules);
          }
          return labelProvider;
        } else if(adapterType == ViewerSorter.class) {
            // A new sorter is built on each call, given the current sibling list and ControlMode
            // as an extra type to place.
            return new ReverseElementListSorter<SequencingRules>(rules.getParent().getSequencingRules(), ControlMode.class);
          } else if(adapterType == IManifestViewDrop.class) {
            return new ElementDrop();
          } else if(adapterType == IManifestViewDrop.class) {
              return new ElementDrop();
            }
    return null;
  }

@SuppressWarnings("rawtypes")
public Class[] getAdapterList() {
    return new Class[] {
      IManifestViewDrop.class,
      ActionGroup.class,
      DeleteOperation.class,
      IManifestElementLabelProvider.class,
      ViewerSorter.class,
      IManifestViewDrop.class
    };
  }

}

/*
 * Supplies Eclipse adapters for a Sequencing element: a property sheet source, a context-menu
 * action group, a delete operation, a label, a sorter, a drop handler and a cloner. getAdapter
 * matches the requested class by identity and builds a new adapter on each call. The label
 * provider is the exception: it is created once and shared by every Sequencing object this factory
 * serves. Unmatched types return null, and getAdapterList advertises the seven handled types.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.Item;
import com.melsavel.model.nav.Presentation;
import com.melsavel.model.sequencing.ISequencingContainer;
import com.melsavel.model.sequencing.Sequencing;
import com.melsavel.ui.actions.groups.SequencingGroup;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.SequencingLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.DeleteSequencingOperation;
import com.melsavel.ui.properties.SequencingPropertySource;
import com.melsavel.ui.views.manifest.Cloner;
import com.melsavel.ui.views.manifest.cloners.SequencingCloner;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.SequencingDrop;
import com.melsavel.ui.views.manifest.sorters.ElementListSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.actions.ActionGroup;
import org.eclipse.ui.views.properties.IPropertySource;

public class SequencingAdapterFactory implements IAdapterFactory {
  /**
   * Created lazily and then shared. SequencingLabelProvider takes no node in its constructor, so
   * one instance serves every element.
   */
  private IManifestElementLabelProvider labelProvider;

  @SuppressWarnings("rawtypes")
  public Object getAdapter(Object adaptableObject, Class adapterType) {
    // A non-Sequencing object fails this cast with ClassCastException. A null object passes it,
    // and the sorter branch would then throw on getParent.
    Sequencing seq = (Sequencing) adaptableObject;
    if(adapterType == IPropertySource.class) {
      return new SequencingPropertySource(seq);
    } else if(adapterType == ActionGroup.class) {
        return new SequencingGroup(seq);
      } else if(adapterType == DeleteOperation.class) {
          return new DeleteSequencingOperation(seq);
        } else if(adapterType == IManifestElementLabelProvider.class) {
            if(labelProvider == null) {
              labelProvider = new SequencingLabelProvider();
            }
            return labelProvider;
          } else if(adapterType == ViewerSorter.class) {
              // The parent must implement ISequencingContainer or this cast throws. The sorter
              // receives the container's sequencing list, and Item and Presentation as further
              // types to place.
              return new ElementListSorter<Sequencing>(((ISequencingContainer) seq.getParent()).getSequencings(), Item.class, Presentation.class);
            } else if(adapterType == IManifestViewDrop.class) {
                return new SequencingDrop();
              } else if(adapterType == Cloner.class) {
                  return new SequencingCloner();
                }
    return null;
  }

  @SuppressWarnings("rawtypes")
  public Class[] getAdapterList() {
    return new Class[] {
      IPropertySource.class,
      ActionGroup.class,
      DeleteOperation.class,
      IManifestElementLabelProvider.class,
      ViewerSorter.class,
      IManifestViewDrop.class,
      Cloner.class
    };
  }
}

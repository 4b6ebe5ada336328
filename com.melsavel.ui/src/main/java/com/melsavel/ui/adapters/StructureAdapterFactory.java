/*
 * Supplies Eclipse adapters for a Structure metadata node: a fixed label, a delete operation for
 * the parent's structure property, a TypeFirstSorter given AggregationLevel, a property source and
 * a drop handler. The platform reads getAdapterList to learn these five types and then calls
 * getAdapter with one of them. Any other type gets null.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.AggregationLevel;
import com.melsavel.model.metadata.Structure;
import com.melsavel.ui.Messages;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.PropertyDeleteOperation;
import com.melsavel.ui.properties.SourceValuePropertySource;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.PropertyDrop;
import com.melsavel.ui.views.manifest.sorters.TypeFirstSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.views.properties.IPropertySource;

public class StructureAdapterFactory implements IAdapterFactory {
	/**
	 * Created lazily and shared across nodes; it stays null until the first
	 * IManifestElementLabelProvider request.
	 */
	private IManifestElementLabelProvider labelProvider;
	
  @SuppressWarnings("rawtypes")
  public Object getAdapter(Object adaptableObject, Class adapterType) {
    // A null adaptable object passes the cast. The label branch ignores it, but the delete branch
    // would throw on getParent.
    Structure structure = (Structure)adaptableObject;
    if(adapterType == IManifestElementLabelProvider.class) {
      if(labelProvider == null) {
        labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.structure);
      }
      return labelProvider;
    } else if(adapterType == DeleteOperation.class) {
        return new PropertyDeleteOperation(structure.getParent(), "structure");
      } else if(adapterType == ViewerSorter.class) {
          // Uses TypeFirstSorter here, where several sibling metadata factories use
          // TypeLastSorter.
          return new TypeFirstSorter(AggregationLevel.class);
        } else if(adapterType == IPropertySource.class) {
            return new SourceValuePropertySource(structure);
          } else if(adapterType == IManifestViewDrop.class) {
              return new PropertyDrop("structure");
            }
    return null;
  }

  @SuppressWarnings("rawtypes")
  public Class[] getAdapterList() {
    return new Class[] {
      IManifestElementLabelProvider.class,
      DeleteOperation.class,
      ViewerSorter.class,
      IPropertySource.class,
      IManifestViewDrop.class
    };
  }

}

/*
 * Supplies Eclipse adapters for a Size metadata node: a fixed label, a delete operation that
 * clears the parent's size property, a sorter given Format, a numeric property source and a
 * property drop handler. getAdapter matches the requested class by identity, so asking for a
 * subtype or supertype of a listed class returns null.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.Format;
import com.melsavel.model.metadata.Size;
import com.melsavel.ui.Messages;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.PropertyDeleteOperation;
import com.melsavel.ui.properties.NumericSingleValuePropertySource;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.PropertyDrop;
import com.melsavel.ui.views.manifest.sorters.TypeLastSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.views.properties.IPropertySource;

public class SizeAdapterFactory implements IAdapterFactory {

	/**
	 * Created on the first label request and reused for every Size node.
	 */
	private IManifestElementLabelProvider labelProvider;

  @SuppressWarnings("rawtypes")
  public Object getAdapter(Object adaptableObject, Class adapterType) {
    Size size = (Size) adaptableObject;
    if(adapterType == IManifestElementLabelProvider.class) {
      if(labelProvider == null) {
      labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.size);
      }
    return labelProvider;
    } else if(adapterType == DeleteOperation.class) {
        // This delete operation and the drop handler both name the parent's property by the same
        // string, "size".
        return new PropertyDeleteOperation(size.getParent(), "size");
      } else if(adapterType == ViewerSorter.class) {
          return new TypeLastSorter(Format.class);
        } else if(adapterType == IPropertySource.class) {
            // Uses the numeric variant of the property source, where the neighbouring metadata
            // factories use text-valued sources.
            return new NumericSingleValuePropertySource(size);
          } else if(adapterType == IManifestViewDrop.class) {
              return new PropertyDrop("size");
            }
    return null;
  }

  @SuppressWarnings("rawtypes")
  public Class[] getAdapterList() {
    return new Class[] {
      DeleteOperation.class,
      IManifestElementLabelProvider.class,
      ViewerSorter.class,
      IPropertySource.class,
      IManifestViewDrop.class
    };
  }

}

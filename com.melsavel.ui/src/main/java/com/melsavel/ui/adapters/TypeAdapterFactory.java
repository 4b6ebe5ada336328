/*
 * Provides adapters for a Type node: a lazily cached fixed-text label, a delete operation and drop
 * handler keyed by "type", a TypeFirstSorter with no arguments, and a SourceValuePropertySource
 * that wraps the node for the Properties view. Unlike the other factories here, it offers no
 * ActionGroup. getAdapterList lists exactly the five types that getAdapter answers.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.Type;
import com.melsavel.ui.Messages;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.PropertyDeleteOperation;
import com.melsavel.ui.properties.SourceValuePropertySource;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.PropertyDrop;
import com.melsavel.ui.views.manifest.sorters.TypeFirstSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.views.properties.IPropertySource;

public class TypeAdapterFactory implements IAdapterFactory
{
	private IManifestElementLabelProvider labelProvider = null;
	
    public Object getAdapter(Object adaptableObject, Class adapterType) {

        // Cast first, so a non-Type adaptable fails here with ClassCastException.
        Type type = (Type)adaptableObject;
        
        if (adapterType == IManifestElementLabelProvider.class) {
	        	if (this.labelProvider  == null)
	            	labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.type);
        	 	return labelProvider;
        }

        if (adapterType == DeleteOperation.class) {
                return new PropertyDeleteOperation(type.getParent(), "type");
        }
        
        if (adapterType == ViewerSorter.class) {
            return new TypeFirstSorter();
		}
        
		// The property source wraps the Type itself, whereas delete and drop work through the
		// parent or a property name.
		if (adapterType == IPropertySource.class) {
        		return new SourceValuePropertySource(type);
		}
		
        if (adapterType == IManifestViewDrop.class) {
    		return new PropertyDrop("type");
        }
        	
        // Null tells the adapter framework that this type is not supported.
        return null;
    }

    public Class[] getAdapterList() {

        return new Class[] 
    	            {IManifestElementLabelProvider.class,
    	            DeleteOperation.class,
    	            ViewerSorter.class,
    	        	IPropertySource.class,
    	 			IManifestViewDrop.class
    	            };
    }
}

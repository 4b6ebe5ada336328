/*
 * Answers adapter requests for a Title node in the manifest tree. getAdapter compares adapterType
 * by identity against five classes and returns one of these: a cached label provider, a delete
 * operation or drop handler keyed by the property name "title", a LangstringActionGroup over the
 * node, or a sorter built with Identifier.class. getAdapterList names the same five classes, and
 * any other type gets null.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.Identifier;
import com.melsavel.model.metadata.Title;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.groups.LangstringActionGroup;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.PropertyDeleteOperation;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.PropertyDrop;
import com.melsavel.ui.views.manifest.sorters.TypeLastSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.actions.ActionGroup;

public class TitleAdapterFactory implements IAdapterFactory
{
	/**
	 * Created on first use and reused for every Title this factory adapts.
	 */
	private IManifestElementLabelProvider labelProvider = null;
    public Object getAdapter(Object adaptableObject, Class adapterType) {
    		
    	// Cast up front, so a non-Title adaptable fails here with ClassCastException.
    	Title title = (Title)adaptableObject;
        if (adapterType == IManifestElementLabelProvider.class) {
        		if (this.labelProvider == null)
        				labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.title);
                return labelProvider;
        }
        if (adapterType == DeleteOperation.class) {
                // Deletion is addressed through the parent and the property name "title", the same
                // string later given to PropertyDrop.
                return new PropertyDeleteOperation(title.getParent(), "title");
        }
        if (adapterType == ActionGroup.class) {
	        	return new LangstringActionGroup(title);
        }
        if (adapterType == ViewerSorter.class) {
        		return new TypeLastSorter(Identifier.class);
		}
        if (adapterType == IManifestViewDrop.class) {
        		return new PropertyDrop("title");
        }
        return null;
    }
    public Class[] getAdapterList() {
        return new Class[] 
    	            {IManifestElementLabelProvider.class,
    				DeleteOperation.class,
    				ActionGroup.class,
    				ViewerSorter.class,
    				IManifestViewDrop.class
    	            };
    }
}

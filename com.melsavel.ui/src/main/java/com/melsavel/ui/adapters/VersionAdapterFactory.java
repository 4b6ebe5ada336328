/*
 * Answers adapter requests for a Version node with five kinds of adapter. These are a label
 * provider created once and then reused, a delete operation and a drop handler that both name the
 * parent's "version" property, a LangstringActionGroup over the node, and a TypeFirstSorter with
 * no class arguments. getAdapterList returns the same five classes, and any other requested type
 * gets null.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.Version;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.groups.LangstringActionGroup;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.PropertyDeleteOperation;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.PropertyDrop;
import com.melsavel.ui.views.manifest.sorters.TypeFirstSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.actions.ActionGroup;

public class VersionAdapterFactory implements IAdapterFactory
{
	private IManifestElementLabelProvider labelProvider = null;
    public Object getAdapter(Object adaptableObject, Class adapterType) {
    		
    	// Casting up front means only Version instances may be passed in.
    	Version version = (Version)adaptableObject;
        if (adapterType == IManifestElementLabelProvider.class) {
        		if (labelProvider == null)
        				labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.version);
                return labelProvider;
        }
        if (adapterType == DeleteOperation.class) {
                return new PropertyDeleteOperation(version.getParent(), "version");
        }
        if (adapterType == ActionGroup.class) {
	        	return new LangstringActionGroup(version);
        }
        if (adapterType == ViewerSorter.class) {
        		// Built with no class arguments, as in the Type factory, whereas the other
        		// factories pass specific metadata classes.
        		return new TypeFirstSorter();
		}
        if (adapterType == IManifestViewDrop.class) {
			return new PropertyDrop("version");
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

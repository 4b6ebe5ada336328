/*
 * Provides adapters for a TypicalAgeRange node. Unlike the property-based factories, deletion is
 * given this exact element together with the collection returned by its parent's
 * getTypicalAgeRanges. Drops use an ElementDrop with no property name. The label provider is
 * cached in a field, while the action group, sorter, delete and drop objects are new on every
 * call. getAdapterList advertises the same five types that getAdapter handles.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.Description;
import com.melsavel.model.metadata.Difficulty;
import com.melsavel.model.metadata.Language;
import com.melsavel.model.metadata.TypicalAgeRange;
import com.melsavel.model.metadata.TypicalLearningTime;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.groups.LangstringActionGroup;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.labels.FixedTextLabelProvider;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.ElementDeleteOperation;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.ui.views.manifest.dnd.drops.ElementDrop;
import com.melsavel.ui.views.manifest.sorters.TypeFirstSorter;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.actions.ActionGroup;

public class TypicalAgeRangeAdapterFactory implements IAdapterFactory
{
        /**
         * Shared label provider, created on the first request and reused afterwards.
         */
        private IManifestElementLabelProvider labelProvider = null;
        public Object getAdapter(Object adaptableObject, Class adapterType) {

        	// The cast requires a TypicalAgeRange; any other object throws ClassCastException.
        	TypicalAgeRange tar = (TypicalAgeRange)adaptableObject;
        	
            if (adapterType == IManifestElementLabelProvider.class) {
                    if (labelProvider == null)
                            labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.typical_age_range);
                    return labelProvider;
            }
            if (adapterType == DeleteOperation.class) {
                    // Passes both the list and the element, so the operation works on this
                    // instance within the list; getParent() must not return null here.
                    return new ElementDeleteOperation<TypicalAgeRange>(tar.getParent().getTypicalAgeRanges(), tar);
            }
            if (adapterType == ActionGroup.class) {
                    return new LangstringActionGroup(tar);
            }
            if (adapterType == ViewerSorter.class) {
            		// The sorter is given four sibling metadata classes; TypeFirstSorter decides
            		// how they are placed relative to the other children.
            		return new TypeFirstSorter(Difficulty.class, TypicalLearningTime.class, Description.class, Language.class);
        	}
            if (adapterType == IManifestViewDrop.class) {
            		return new ElementDrop();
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

/*
 * Adapts a TypicalLearningTime node for the manifest tree. Requests for the label, delete,
 * action-group, sorter and drop adapters are matched by class identity in that order, and the
 * first match returns. The label provider is kept in a field after it is first created, while the
 * other four are rebuilt on each request. Delete and drop both address the node through the
 * parent's "typicalLearningTime" property name, and its actions come from a
 * DurationDescriptionActionGroup.
 */
package com.melsavel.ui.adapters;

import com.melsavel.model.metadata.Description;
import com.melsavel.model.metadata.Language;
import com.melsavel.model.metadata.TypicalLearningTime;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.groups.DurationDescriptionActionGroup;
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

public class TypicalLearningTimeAdapterFactory implements IAdapterFactory
{
        /**
         * Cached label provider, shared by every TypicalLearningTime this factory serves.
         */
        private IManifestElementLabelProvider labelProvider = null;
        public Object getAdapter(Object adaptableObject, Class adapterType) {

        	// The cast makes a TypicalLearningTime a precondition; other objects throw
        	// ClassCastException.
        	TypicalLearningTime tlt = (TypicalLearningTime)adaptableObject;
        	
            if (adapterType == IManifestElementLabelProvider.class) {
                    if (labelProvider == null)
                            labelProvider = new FixedTextLabelProvider("icons/node.gif", Messages.typical_learning_time);
                    return labelProvider;
            }
            if (adapterType == DeleteOperation.class) {
            		// Delete goes through the parent and a property name, unlike the list-based
            		// ElementDeleteOperation used for age ranges.
            		return new PropertyDeleteOperation(tlt.getParent(), "typicalLearningTime");
            }
            if (adapterType == ActionGroup.class) {
                    return new DurationDescriptionActionGroup(tlt);
            }
            if (adapterType == ViewerSorter.class) {
        		// The sorter receives the Description and Language classes for ordering the
        		// children.
        		return new TypeFirstSorter(Description.class, Language.class);
        }
            if (adapterType == IManifestViewDrop.class) {
					return new PropertyDrop("typicalLearningTime");
             }
            // Null means the requested adapter type is not provided.
            return null;
        }
        public Class[] getAdapterList() {
        
            return new Class[] 
                        {
        					IManifestElementLabelProvider.class,
        					DeleteOperation.class,
        					ActionGroup.class,
        					ViewerSorter.class,
        					IManifestViewDrop.class
                        };
        }
}

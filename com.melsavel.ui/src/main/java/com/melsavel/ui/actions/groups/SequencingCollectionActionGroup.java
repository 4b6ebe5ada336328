/*
 * Fills the context menu for a sequencing collection with a single action that creates a new
 * sequencing in it. The action is added on every call without inspecting the collection.
 */
package com.melsavel.ui.actions.groups;

import com.melsavel.model.sequencing.SequencingCollection;
import com.melsavel.ui.actions.NewSequencingAction;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionGroup;

public final class SequencingCollectionActionGroup extends ActionGroup
{
    private final SequencingCollection collection;
    
    public SequencingCollectionActionGroup(SequencingCollection collection)
    {
        this.collection = collection;
    }
    
    @Override
    public final void fillContextMenu(IMenuManager menu)
    {
        menu.add(new NewSequencingAction(collection));
    }
}

/*
 * Fills the context menu for an Objectives collection with one action that creates a new objective
 * in it. Nothing about the collection's state is checked first.
 */
package com.melsavel.ui.actions.groups;

import com.melsavel.model.sequencing.Objectives;
import com.melsavel.ui.actions.NewObjectiveAction;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionGroup;

public final class ObjectivesActionGroup extends ActionGroup
{
    private final Objectives objectives;

    public ObjectivesActionGroup(Objectives objectives)
    {
        this.objectives = objectives;
    }
    
    @Override
    public final void fillContextMenu(IMenuManager menu)
    {
        menu.add(new NewObjectiveAction(objectives));
    }
}

/*
 * Fills the context menu for a sequencing Objective with a single action that adds a MapInfo
 * child. The action is offered on every call, without checking how many the objective already
 * holds.
 */
package com.melsavel.ui.actions.groups;

import com.melsavel.model.sequencing.MapInfo;
import com.melsavel.model.sequencing.Objective;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.AddElementAction;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionGroup;

public final class ObjectiveActionGroup extends ActionGroup
{
    private final Objective objective;

    public ObjectiveActionGroup(Objective objective)
    {
        this.objective = objective;
    }

    @Override
    public final void fillContextMenu(IMenuManager menu)
    {
        menu.add(new AddElementAction(objective, MapInfo.class, 
            Messages.map_info, "icons/node.gif"));
    }
}

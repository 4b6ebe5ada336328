/*
 * Fills the context menu for a Requirement with one action that adds an OrComposite child. The
 * action is offered on every call, regardless of how many the requirement already holds.
 */
package com.melsavel.ui.actions.groups;

import com.melsavel.model.metadata.OrComposite;
import com.melsavel.model.metadata.Requirement;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.AddElementAction;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionGroup;

public final class RequirementActionGroup extends ActionGroup
{
    private final Requirement requirement;

    public RequirementActionGroup(Requirement requirement)
    {
        this.requirement = requirement;
    }

    @Override
    public final void fillContextMenu(IMenuManager menu)
    {
        menu.add(new AddElementAction(requirement, OrComposite.class, 
            Messages.or_composite, "icons/node.gif"));
    }
}

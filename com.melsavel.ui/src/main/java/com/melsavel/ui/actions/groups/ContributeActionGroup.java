/*
 * Fills the context menu for a Contribute node with actions that add its role, entities and date.
 * Role and date are single values offered only while their getters return null. The role uses a
 * source-value action and the date a date-time action, and each is keyed by the property name
 * string.
 */
package com.melsavel.ui.actions.groups;

import com.melsavel.model.metadata.Contribute;
import com.melsavel.model.metadata.Entity;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.AddElementAction;
import com.melsavel.ui.actions.AddDateTimeAction;
import com.melsavel.ui.actions.AddSourceValueAction;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionGroup;

public final class ContributeActionGroup extends ActionGroup
{
    private final Contribute contribute;

    public ContributeActionGroup(Contribute contribute)
    {
        this.contribute = contribute;
    }

    @Override
    public final void fillContextMenu(IMenuManager menu)
    {
        if (contribute.getRole() == null)
        {
            menu.add(new AddSourceValueAction(contribute, "role", 
                Messages.role, "icons/node.gif"));
        }

        // Entities are added on every call, with no limit checked here.
        menu.add(new AddElementAction(contribute, Entity.class, 
            Messages.entity, "icons/node.gif"));

        if (contribute.getDate() == null)
        {
            menu.add(new AddDateTimeAction(contribute, "date", 
                Messages.date, "icons/node.gif"));
        }
    }
}

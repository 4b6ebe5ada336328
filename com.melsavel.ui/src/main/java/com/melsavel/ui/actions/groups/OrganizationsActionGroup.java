/*
 * Fills the context menu for the Organizations collection with a single action that creates an
 * organization in it. The action is offered on every call, with no state checked.
 */
package com.melsavel.ui.actions.groups;

import com.melsavel.model.Organizations;
import com.melsavel.ui.actions.CreateOrganizationAction;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionGroup;

public final class OrganizationsActionGroup extends ActionGroup
{
    private final Organizations organizations;

    public OrganizationsActionGroup(Organizations organizations)
    {
        this.organizations = organizations;       
    }
    
    @Override
    public final void fillContextMenu(IMenuManager menu)
    {
        menu.add(new CreateOrganizationAction(organizations));
    }
}

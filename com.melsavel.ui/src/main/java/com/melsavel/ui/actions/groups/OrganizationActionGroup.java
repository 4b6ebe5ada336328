/*
 * Fills the context menu for an Organization with up to three actions. A new-item action is added
 * on every call. An add-sequencing action appears while the sequencings collection accepts another
 * entry. An add-metadata action appears while no metadata is set.
 */
package com.melsavel.ui.actions.groups;

import com.melsavel.model.Metadata;
import com.melsavel.model.Organization;
import com.melsavel.model.sequencing.Sequencing;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.AddElementAction;
import com.melsavel.ui.actions.AddPropertyAction;
import com.melsavel.ui.actions.NewItemAction;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionGroup;

public final class OrganizationActionGroup extends ActionGroup
{
    private final Organization organization;

    public OrganizationActionGroup(Organization organization)
    {
        this.organization = organization;       
    }
    
    @Override
    public final void fillContextMenu(IMenuManager menu)
    {
        menu.add(new NewItemAction(organization));

        if (organization.getSequencings().canAdd())
        {            
            menu.add(new AddElementAction(organization, Sequencing.class, 
                Messages.sequencing, "icons/sequencing.gif"));
        }
            
        if (organization.getMetadata() == null)
        {
            // This property action also receives the Metadata class. The item and file menus do
            // not pass a class for their metadata property.
            menu.add(new AddPropertyAction(organization, "metadata", 
                Metadata.class, Messages.metadata, "icons/metadata.gif"));
        }
    }
    
}

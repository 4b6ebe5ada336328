package com.melsavel.ui.actions.groups;

import com.melsavel.model.metadata.CopyrightAndOtherRestrictions;
import com.melsavel.model.metadata.Description;
import com.melsavel.model.metadata.Rights;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.AddElementAction;
import com.melsavel.ui.actions.AddSourceValueAction;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionGroup;

/**
 * Context menu for the rights section.
 */
public final class RightsActionGroup extends ActionGroup
{
    private final Rights rights;

    public RightsActionGroup(Rights rights)
    {
        this.rights = rights;
    }    

    @Override
    public final void fillContextMenu(IMenuManager menu)
    {
        if (rights.getCost() == null)
        {
            menu.add(new AddSourceValueAction(rights, "cost", 
                Messages.cost, "icons/node.gif"));
        }

        if (rights.getCopyrightAndOtherRestrictions() == null)
        {
            // This overload also passes the value class.
            menu.add(new AddSourceValueAction(rights, "copyrightAndOtherRestrictions", 
                CopyrightAndOtherRestrictions.class,
                Messages.copyright_and_other_restrictions, "icons/node.gif"));
        }

        // A description is offered only while the list accepts another entry.
        if (rights.getDescriptions().canAdd())
        {
            menu.add(new AddElementAction(rights, 
                Description.class, Messages.description, "icons/node.gif"));
        }
    }
}

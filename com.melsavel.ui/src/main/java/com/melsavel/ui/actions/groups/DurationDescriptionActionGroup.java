/*
 * Fills the context menu for a DurationDescription with a single add-description action. The
 * action is shown only while the descriptions collection reports through canAdd that it accepts
 * another entry.
 */
package com.melsavel.ui.actions.groups;

import com.melsavel.model.metadata.Description;
import com.melsavel.model.metadata.DurationDescription;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.AddElementAction;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionGroup;

public final class DurationDescriptionActionGroup extends ActionGroup
{
    private final DurationDescription<?> durationDescription;

    public DurationDescriptionActionGroup(DurationDescription durationDescription)
    {
        this.durationDescription = durationDescription;
    }
    
    @Override
    public final void fillContextMenu(IMenuManager menu)
    {
        // canAdd is asked again each time the menu is built. Once the collection reports it is
        // full, the entry simply no longer appears.
        if (durationDescription.getDescriptions().canAdd())
        {
            menu.add(new AddElementAction(durationDescription, 
                Description.class, Messages.description, "icons/node.gif"));
        }
    }
}

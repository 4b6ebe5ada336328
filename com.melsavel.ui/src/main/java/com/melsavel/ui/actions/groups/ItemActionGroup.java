/*
 * Fills the context menu for an Item according to its target. A new-item entry appears when the
 * item has no target. Sequencing and presentation entries appear only when the target is a
 * Resource. A metadata entry appears while none is set. The menu ends with a separator and a go-to
 * action for the referenced resource.
 */
package com.melsavel.ui.actions.groups;

import com.melsavel.model.Item;
import com.melsavel.model.Resource;
import com.melsavel.model.sequencing.Sequencing;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.AddElementAction;
import com.melsavel.ui.actions.AddPropertyAction;
import com.melsavel.ui.actions.GoToAction;
import com.melsavel.ui.actions.NewItemAction;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.actions.ActionGroup;

public final class ItemActionGroup extends ActionGroup
{
    private final Item item;

    public ItemActionGroup(Item item)
    {
        this.item = item;       
    }
    
    @Override
    public final void fillContextMenu(IMenuManager menu)
    {
        if (item.getTarget() == null)
            menu.add(new NewItemAction(item));

        // A null target fails instanceof, so these entries never appear together with the new-item
        // entry.
        if (item.getTarget() instanceof Resource)
        {
            // This if governs only the following add statement; the blank lines around it do not
            // change that.
            if (item.getSequencings().canAdd())
            
                menu.add(new AddElementAction(item, Sequencing.class, 
                    Messages.sequencing, "icons/sequencing.gif"));
                       
            if (item.getPresentation() == null)
            {
                menu.add(new AddPropertyAction(item, "presentation", 
                    Messages.presentation, "icons/presentation.gif"));
            }
        }

        if (item.getMetadata() == null)
        {
            menu.add(new AddPropertyAction(item, "metadata", 
                Messages.metadata, "icons/metadata.gif"));
        }
        menu.add(new Separator());
        menu.add(new GoToAction(Messages.go_to_referenced_resource, item.getTargetResource()));        
    }
}

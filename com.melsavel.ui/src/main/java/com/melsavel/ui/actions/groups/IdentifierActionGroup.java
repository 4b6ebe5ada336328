/*
 * Fills the context menu for an Identifier with one action that adds its catalog property. The
 * action is offered only while getCatalog returns null, so the menu is empty once a catalog
 * exists.
 */
package com.melsavel.ui.actions.groups;

import com.melsavel.model.metadata.Identifier;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.AddPropertyAction;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionGroup;

public final class IdentifierActionGroup extends ActionGroup
{
    private final Identifier identifier;

    public IdentifierActionGroup(Identifier identifier)
    {
        this.identifier = identifier;
    }    

    @Override
    public final void fillContextMenu(IMenuManager menu)
    {
        if (identifier.getCatalog() == null)
        {
            menu.add(new AddPropertyAction(identifier, "catalog", Messages.catalog, "icons/node.gif"));
        }
    }
}

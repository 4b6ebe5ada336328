/*
 * Fills the context menu for a Relation with an add-kind action while the kind is unset. An
 * add-resource action is added on every call.
 */
package com.melsavel.ui.actions.groups;

import com.melsavel.model.metadata.Relation;
import com.melsavel.model.metadata.Resource;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.AddElementAction;
import com.melsavel.ui.actions.AddSourceValueAction;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionGroup;

public final class RelationActionGroup extends ActionGroup
{
    private final Relation relation;

    public RelationActionGroup(Relation relation)
    {
        this.relation = relation;
    }    

    @Override
    public final void fillContextMenu(IMenuManager menu)
    {
        if (relation.getKind() == null)
        {
            menu.add(new AddSourceValueAction(relation, "kind", 
                Messages.kind, "icons/node.gif"));
        }

        // This Resource is the metadata Resource type imported here, not the model Resource class
        // tested in the item menu.
        menu.add(new AddElementAction(relation, Resource.class, 
            Messages.resource, "icons/node.gif"));
    }
}

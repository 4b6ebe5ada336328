/*
 * Fills the context menu for an OrComposite with entries for four single-valued properties, each
 * offered only while its getter returns null. Type and name use source-value actions, while the
 * minimum and maximum version use plain property actions. Each action receives its property name
 * as a string.
 */
package com.melsavel.ui.actions.groups;

import com.melsavel.model.metadata.OrComposite;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.AddPropertyAction;
import com.melsavel.ui.actions.AddSourceValueAction;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionGroup;

public final class OrCompositeActionGroup extends ActionGroup
{
    private final OrComposite orComposite;

    public OrCompositeActionGroup(OrComposite orComposite)
    {
        this.orComposite = orComposite;
    }

    @Override
    public final void fillContextMenu(IMenuManager menu)
    {
        if (orComposite.getType() == null)
        {
            menu.add(new AddSourceValueAction(orComposite, "type", 
                Messages.type, "icons/node.gif"));
        }

        if (orComposite.getName() == null)
        {
            menu.add(new AddSourceValueAction(orComposite, "name", 
                Messages.name, "icons/node.gif"));
        }

        // The two version bounds are checked separately. Either one can be set while the other is
        // still offered.
        if (orComposite.getMinimumVersion() == null)
        {
            menu.add(new AddPropertyAction(orComposite, "minimumVersion", 
                Messages.minimum_version, "icons/node.gif"));
        }

        if (orComposite.getMaximumVersion() == null)
        {
            menu.add(new AddPropertyAction(orComposite, "maximumVersion", 
                Messages.maximum_version, "icons/node.gif"));
        }
    }
}

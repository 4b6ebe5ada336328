/*
 * Fills the context menu for a multi-langstring container with one action that adds a Langstring
 * child. The action is offered on every call, with no capacity check made here.
 */
package com.melsavel.ui.actions.groups;

import com.melsavel.model.metadata.Langstring;
import com.melsavel.model.metadata.MultiLangstringContainer;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.AddElementAction;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionGroup;

public final class LangstringActionGroup extends ActionGroup
{
    /**
     * The wildcard lets one group serve every parameterization of the container type.
     */
    private final MultiLangstringContainer<?> container;

    public LangstringActionGroup(MultiLangstringContainer<?> container)
    {
        this.container = container;
    }

    @Override
    public final void fillContextMenu(IMenuManager menu)
    {
        menu.add(new AddElementAction(container, Langstring.class, 
            Messages.langstring, "icons/node.gif"));
    }
}

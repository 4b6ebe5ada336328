/*
 * Builds the context menu for a metadata-level Resource. A new identifier is always offered, and a
 * Description only while the descriptions list accepts more.
 */
package com.melsavel.ui.actions.groups;

import com.melsavel.model.metadata.Description;
import com.melsavel.model.metadata.Resource;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.AddElementAction;
import com.melsavel.ui.actions.NewIdentifierAction;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionGroup;

public final class ResourceGroup extends ActionGroup {

    private final Resource resource;

    public ResourceGroup(Resource resource) {
        this.resource = resource;
    }

    public final void fillContextMenu(IMenuManager menu) {

        // The identifier entry has no guard and comes first in the menu.
        menu.add(new NewIdentifierAction(resource));
        // When canAdd is false, the menu holds only the identifier entry.
        if (resource.getDescriptions().canAdd()) {
            menu.add(new AddElementAction(resource, Description.class, Messages.description, "icons/node.gif"));
        }
    }

}

/*
 * Fills the context menu for a Resources collection, always adding a create-resource action. A
 * new-resource action is added only when at least one smart resource descriptor is registered and
 * the collection's parent manifest is the root manifest.
 */
package com.melsavel.ui.actions.groups;

import com.melsavel.model.Resources;
import com.melsavel.ui.actions.CreateResourceAction;
import com.melsavel.ui.actions.NewResourceAction;
import com.melsavel.ui.smartresource.SmartResourceFactory;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionGroup;

public final class ResourcesActionGroup extends ActionGroup
{
    private final Resources resources;

    public ResourcesActionGroup(Resources resources)
    {
        this.resources = resources;
    }

    @Override
    public final void fillContextMenu(IMenuManager menu)
    {
        menu.add(new CreateResourceAction(resources));
        
        if (SmartResourceFactory.getInstance().getDescriptors().length > 0)
        {
            // This is a reference comparison. Any parent manifest object other than the root
            // manifest object leaves the new-resource entry out.
            if (resources.getParentManifest() == resources.getRootManifest()) {
                menu.add(new NewResourceAction());
            }
        }
    }
}

package com.melsavel.ui.actions.groups;

import com.melsavel.model.File;
import com.melsavel.model.Resource;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.AddPropertyAction;
import com.melsavel.ui.actions.OpenFileAction;
import com.melsavel.ui.actions.OpenWithMenu;
import com.melsavel.ui.smartresource.SmartResource;
import com.melsavel.ui.smartresource.SmartResourceFactory;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.actions.ActionGroup;

/**
 * Creates a group in the context menu for the resource. It allows to add a
 * metadata node to a resource and to open its file.
 */
public final class ResourceFileGroup extends ActionGroup {

    /**
     * The content-package resource, not the metadata Resource used by ResourceGroup.
     */
    private final Resource resource;

    /**
     * Constructor of Group.
     * 
     * @param resource
     */
    public ResourceFileGroup(Resource resource) {
        this.resource = resource;
    }

    public final void fillContextMenu(IMenuManager menu) {
        // Type-specific entries are chosen by the resource itself.
        SmartResource smart = SmartResourceFactory.getSmartResource(resource);
        smart.addResourceMenuActions(menu, resource);
        menu.add(new Separator());
        // Metadata holds a single value and is offered only while absent.
        if (resource.getMetadata() == null) {
            menu.add(new AddPropertyAction(resource, "metadata", Messages.metadata,
                    "icons/sequencing.gif"));
        }

        // add file actions
        File file = resource.getHrefFile();
        // The open actions appear only when an href file exists on the local disk. This is checked
        // each time the menu is built. A null file short-circuits before the disk check.
        if ((file != null) && (new java.io.File(file.getResolvedHref())).exists()) {
            menu.add(new Separator());
            menu.add(new OpenFileAction(file));
            menu.add(new OpenWithMenu(file));
        }
    }
}

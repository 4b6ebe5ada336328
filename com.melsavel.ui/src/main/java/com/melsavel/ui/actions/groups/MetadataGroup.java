package com.melsavel.ui.actions.groups;

import com.melsavel.model.Metadata;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.AddPropertyAction;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionGroup;

/**
 * Creates a group in the context menu if a metadata is selected. It allows to
 * add a lom.
 */
public final class MetadataGroup extends ActionGroup {

    private final Metadata metadata;

    public MetadataGroup(Metadata metadata) {
        this.metadata = metadata;
    }

    /**
     * A metadata holds one lom, so this group adds nothing once it is set.
     */
    public final void fillContextMenu(IMenuManager menu) {
        if (metadata.getLom() == null) {
            menu.add(new AddPropertyAction(metadata, "lom", Messages.lom, "icons/node.gif")); //$NON-NLS-1$
        }
    }
}

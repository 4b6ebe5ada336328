/*
 * Builds the meta-metadata context menu: a new identifier, Contribute and MetadataSchema are
 * always offered. Language is offered only while the languages list still accepts entries.
 */
package com.melsavel.ui.actions.groups;

import com.melsavel.model.metadata.Contribute;
import com.melsavel.model.metadata.Language;
import com.melsavel.model.metadata.MetaMetadata;
import com.melsavel.model.metadata.MetadataSchema;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.AddElementAction;
import com.melsavel.ui.actions.NewIdentifierAction;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionGroup;

public final class MetaMetadataGroup extends ActionGroup {

    private final MetaMetadata metaMetadata;

    public MetaMetadataGroup(MetaMetadata metaMetadata) {
        this.metaMetadata = metaMetadata;
    }

    public final void fillContextMenu(IMenuManager menu) {
        // Identifier, Contribute and MetadataSchema are added with no limit check.
        menu.add(new NewIdentifierAction(metaMetadata));
        menu.add(new AddElementAction(metaMetadata, Contribute.class, Messages.contribute, "icons/node.gif"));
        menu.add(new AddElementAction(metaMetadata, MetadataSchema.class, Messages.metadata_schema, "icons/node.gif"));
        // Only Language is guarded by canAdd, so a full language list drops just that one entry.
        if (metaMetadata.getLanguages().canAdd()) {
            menu.add(new AddElementAction(metaMetadata, Language.class, Messages.language, "icons/node.gif"));
        }
    }
}

/*
 * Builds the manifest context menu. It contains a metadata entry while none exists, an aggregate
 * action, then a separator and an "additions" group marker.
 */
package com.melsavel.ui.actions.groups;

import com.melsavel.model.Manifest;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.AddPropertyAction;
import com.melsavel.ui.actions.AggregateAction;

import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.actions.ActionGroup;

public final class ManifestGroup extends ActionGroup {

    private final Manifest manifest;

    public ManifestGroup(Manifest manifest) {
        this.manifest = manifest;
    }

    public final void fillContextMenu(IMenuManager menu) {

        // The null test uses getMetadata, while the action is built with the property name
        // "manifestMetadata".
        if (manifest.getMetadata() == null) {
            menu.add(new AddPropertyAction(manifest, "manifestMetadata", Messages.metadata, "icons/sequencing.gif"));
        }
        menu.add(new AggregateAction(manifest));
        menu.add(new Separator());
        // The "additions" marker gives other menu contributions a named insertion point after the
        // separator. Removing it or moving it above the separator changes where those
        // contributions land.
        menu.add(new GroupMarker("additions"));
    }

}

/*
 * Builds the taxon context menu, offering its id and entry properties only while each is still
 * null.
 */
package com.melsavel.ui.actions.groups;

import com.melsavel.model.metadata.Taxon;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.AddPropertyAction;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionGroup;

/**
 * Action for taxon.
 */
public final class TaxonGroup extends ActionGroup {

    private final Taxon taxon;

    /**
     * @param taxon
     */
    public TaxonGroup(Taxon taxon) {
        this.taxon = taxon;
    }

    public final void fillContextMenu(IMenuManager menu) {
        // With both set, fillContextMenu adds nothing, so the menu gets no entries from this
        // group.
        if (taxon.getId() == null) {
            menu.add(new AddPropertyAction(taxon, "id", Messages.id, "icons/node.gif"));
        }
        if (taxon.getEntry() == null) {
            menu.add(new AddPropertyAction(taxon, "entry", Messages.entry, "icons/node.gif"));
        }
    }

}

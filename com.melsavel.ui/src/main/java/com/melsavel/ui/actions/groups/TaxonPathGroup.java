/*
 * Builds the taxon-path context menu: source is offered while unset, and a Taxon element is always
 * offered.
 */
package com.melsavel.ui.actions.groups;

import com.melsavel.model.metadata.Taxon;
import com.melsavel.model.metadata.TaxonPath;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.AddElementAction;
import com.melsavel.ui.actions.AddPropertyAction;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionGroup;

/**
 * Action for taxon path.
 */
public final class TaxonPathGroup extends ActionGroup {

    private final TaxonPath taxonPath;

    /**
     * @param taxonPath
     */
    public TaxonPathGroup(TaxonPath taxonPath) {
        this.taxonPath = taxonPath;
    }

    public final void fillContextMenu(IMenuManager menu) {
        // Source is single-valued, so its entry disappears once getSource returns a value.
        if (taxonPath.getSource() == null) {
            menu.add(new AddPropertyAction(taxonPath, "source", Messages.source, "icons/node.gif"));
        }
        // Taxon is added with no limit check.
        menu.add(new AddElementAction(taxonPath, Taxon.class, Messages.taxon, "icons/node.gif"));
    }

}

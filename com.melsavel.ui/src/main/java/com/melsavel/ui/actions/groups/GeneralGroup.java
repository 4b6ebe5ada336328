/*
 * Builds the context menu for a General metadata node. The order in which entries are added sets
 * their order in the menu. Repeatable elements are always offered. Single-valued properties
 * (title, structure, aggregation level) are offered only while they are null when fillContextMenu
 * runs.
 */
package com.melsavel.ui.actions.groups;

import com.melsavel.model.metadata.Coverage;
import com.melsavel.model.metadata.Description;
import com.melsavel.model.metadata.General;
import com.melsavel.model.metadata.Keyword;
import com.melsavel.model.metadata.Language;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.AddElementAction;
import com.melsavel.ui.actions.AddPropertyAction;
import com.melsavel.ui.actions.AddSourceValueAction;
import com.melsavel.ui.actions.NewIdentifierAction;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionGroup;

public final class GeneralGroup extends ActionGroup {

    private final General general;

    public GeneralGroup(General general) {
        this.general = general;
    }

    public final void fillContextMenu(IMenuManager menu) {
        // A new identifier is always offered, with no count check.
        menu.add(new NewIdentifierAction(general));
        // Title is single-valued, so it is offered only when getTitle is null. Once a title
        // exists, the entry disappears from menus built afterwards.
        if (general.getTitle() == null) {
            menu.add(new AddPropertyAction(general, "title", Messages.title, "icons/node.gif"));
        }
        // Language, Description, Keyword and Coverage are added without any canAdd check, so these
        // four entries are always present.
        menu.add(new AddElementAction(general, Language.class, Messages.language, "icons/node.gif"));
        menu.add(new AddElementAction(general, Description.class, Messages.description, "icons/node.gif"));
        menu.add(new AddElementAction(general, Keyword.class, Messages.keyword, "icons/node.gif"));
        menu.add(new AddElementAction(general, Coverage.class, Messages.coverage, "icons/node.gif"));
        // Structure and aggregation level use AddSourceValueAction, so the new value starts with
        // the "LOMv1.0" source and the first vocabulary entry.
        if (general.getStructure() == null) {
            menu.add(new AddSourceValueAction(general, "structure", Messages.structure, "icons/node.gif"));
        }
        if (general.getAggregationLevel() == null) {
            menu.add(new AddSourceValueAction(general, "aggregationLevel",
                    Messages.aggregation_level, "icons/node.gif"));
        }
    }
}

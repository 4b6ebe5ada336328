/*
 * Fills the context menu of a date-time description with one entry for adding a nested
 * Description.
 */
package com.melsavel.ui.actions.groups;

import com.melsavel.model.metadata.DateTimeDescription;
import com.melsavel.model.metadata.Description;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.AddElementAction;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionGroup;

/**
 * Action for DateTimeDescription.
 */
public final class DateTimeDescriptionGroup extends ActionGroup {

    private final DateTimeDescription<?> dateTimeDescription;

    /**
     * @param dtd
     */
    public DateTimeDescriptionGroup(DateTimeDescription dtd) {
        this.dateTimeDescription = dtd;
    }

    public final void fillContextMenu(IMenuManager menu) {
        // The entry appears only while the descriptions list reports canAdd. Otherwise the menu
        // gets nothing from this group.
        if (dateTimeDescription.getDescriptions().canAdd()) {
            menu.add(new AddElementAction(dateTimeDescription, Description.class, Messages.description, "icons/node.gif"));
        }
    }

}

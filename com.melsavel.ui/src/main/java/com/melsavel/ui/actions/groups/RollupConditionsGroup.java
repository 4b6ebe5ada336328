/*
 * Fills the rollup-conditions context menu with a single entry that adds a RollupCondition.
 */
package com.melsavel.ui.actions.groups;

import com.melsavel.model.sequencing.RollupCondition;
import com.melsavel.model.sequencing.RollupConditions;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.AddElementAction;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionGroup;

public final class RollupConditionsGroup extends ActionGroup {

    private final RollupConditions conditions;

    public RollupConditionsGroup(RollupConditions conditions) {
        this.conditions = conditions;
    }

    public final void fillContextMenu(IMenuManager menu) {
        // No canAdd or count check is made, so the entry is offered however many conditions
        // already exist.
        menu.add(new AddElementAction(conditions, RollupCondition.class, Messages.rollup_condition, "icons/node.gif"));
    }
}

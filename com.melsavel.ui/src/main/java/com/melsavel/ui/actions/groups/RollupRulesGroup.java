/*
 * Fills the rollup-rules context menu with one entry that adds a RollupRule.
 */
package com.melsavel.ui.actions.groups;

import com.melsavel.model.sequencing.RollupRule;
import com.melsavel.model.sequencing.RollupRules;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.AddElementAction;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionGroup;

public final class RollupRulesGroup extends ActionGroup {

    private final RollupRules rules;

    /**
     * @param rules
     */
    public RollupRulesGroup(RollupRules rules) {
        this.rules = rules;
    }

    public final void fillContextMenu(IMenuManager menu) {
        // The entry is always added, with no check on how many rules the container already holds.
        menu.add(new AddElementAction(rules, RollupRule.class, Messages.rollup_rule, "icons/node.gif"));
    }

}

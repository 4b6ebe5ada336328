/*
 * Fills the context menu of a rule-conditions node with one entry that adds a RuleCondition.
 */
package com.melsavel.ui.actions.groups;

import com.melsavel.model.sequencing.RuleCondition;
import com.melsavel.model.sequencing.RuleConditions;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.AddElementAction;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionGroup;

/**
 * Action for 'rule conditions'.
 */
public final class RuleConditionsGroup extends ActionGroup {

    private final RuleConditions conditions;

    /**
     * @param conditions
     */
    public RuleConditionsGroup(RuleConditions conditions) {
        this.conditions = conditions;
    }

    public final void fillContextMenu(IMenuManager menu) {
        // No capacity check is made here, so the entry appears for every RuleConditions node.
        menu.add(new AddElementAction(conditions, RuleCondition.class, Messages.rule_condition, "icons/node.gif"));
    }

}

/*
 * Fills the context menu for a ConditionRule with one action that adds its ruleConditions
 * property. The entry is offered only while getRuleConditions returns null, so the menu stays
 * empty once the property exists.
 */
package com.melsavel.ui.actions.groups;

import com.melsavel.model.sequencing.ConditionRule;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.AddPropertyAction;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionGroup;

public final class ConditionRuleActionGroup extends ActionGroup
{
    private final ConditionRule rule;

    public ConditionRuleActionGroup(ConditionRule rule)
    {
        this.rule = rule;
    }
    
    @Override
    public final void fillContextMenu(IMenuManager menu)
    {
        if (rule.getRuleConditions() == null)
        {
            menu.add(new AddPropertyAction(rule, "ruleConditions", 
                Messages.rule_conditions, "icons/node.gif"));
        }
    }
}

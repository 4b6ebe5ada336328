/*
 * Fills the context menu for a RuleCondition with one action that navigates to the objective it
 * refers to. The target is taken from getTargetObjective each time the menu is built.
 */
package com.melsavel.ui.actions.groups;

import com.melsavel.model.sequencing.RuleCondition;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.GoToAction;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionGroup;

public final class RuleConditionActionGroup extends ActionGroup
{
    private final RuleCondition ruleCondition;
    
    public RuleConditionActionGroup(RuleCondition ruleCondition)
    {
        this.ruleCondition = ruleCondition;        
    }

    @Override
    public final void fillContextMenu(IMenuManager menu)
    {
        menu.add(new GoToAction(Messages.go_to_referenced_objective, ruleCondition.getTargetObjective()));
    }
}

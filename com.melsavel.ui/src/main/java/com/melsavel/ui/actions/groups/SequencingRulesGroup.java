/*
 * Fills the sequencing-rules context menu with three entries, in this order: add a
 * PreConditionRule, a PostConditionRule, or an ExitConditionRule.
 */
package com.melsavel.ui.actions.groups;

import com.melsavel.model.sequencing.ExitConditionRule;
import com.melsavel.model.sequencing.PostConditionRule;
import com.melsavel.model.sequencing.PreConditionRule;
import com.melsavel.model.sequencing.SequencingRules;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.AddElementAction;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionGroup;

public final class SequencingRulesGroup extends ActionGroup {

    private final SequencingRules rules;

    public SequencingRulesGroup(SequencingRules rules) {
        this.rules = rules;
    }

    public final void fillContextMenu(IMenuManager menu) {
        // All three rule kinds are offered unconditionally. The same rules container can receive
        // any number of each, as far as this menu is concerned.
        menu.add(new AddElementAction(rules, PreConditionRule.class, Messages.pre_condition_rule, "icons/node.gif"));
        menu.add(new AddElementAction(rules, PostConditionRule.class, Messages.post_condition_rule, "icons/node.gif"));
        menu.add(new AddElementAction(rules, ExitConditionRule.class, Messages.exit_condition_rule, "icons/node.gif"));
    }

}

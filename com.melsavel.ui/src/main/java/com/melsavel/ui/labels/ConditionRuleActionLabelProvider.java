/*
 * Labels condition rule actions with the node icon. The text is the rule action message followed
 * in parentheses by the chosen action's label, or by the none message when no action is set.
 */
package com.melsavel.ui.labels;

import com.melsavel.model.sequencing.IConditionRuleAction;

/**
 * Label provider for the condition rule action item.
 */
public final class ConditionRuleActionLabelProvider extends ImagePathLabelProvider {

    public ConditionRuleActionLabelProvider() {
        super("icons/node.gif");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getText(Object element) {

        IConditionRuleAction action = (IConditionRuleAction) element;

        StringBuilder s = new StringBuilder();
        // The null check keeps getLabel from being called on a missing action, so an unset action
        // still renders as the rule action text with the none text in parentheses.
        if (action.getAction() == null) {
            s.append(com.melsavel.ui.Messages.rule_action);
            s.append(" (");
            s.append(com.melsavel.ui.Messages.none);
            s.append(")");
        }
        else {
            s.append(com.melsavel.ui.Messages.rule_action);
            s.append(" (");
            s.append(action.getAction().getLabel());
            s.append(")");
        }

        return s.toString();
    }

    /**
    * {@inheritDoc}
    */
    public final String getTypeLabel(Object element) {
        // The type label ignores the element and is the same for every rule action.
        return com.melsavel.ui.Messages.rule_action;
    }

}

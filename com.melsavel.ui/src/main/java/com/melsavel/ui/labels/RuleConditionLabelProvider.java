/*
 * Labels sequencing rule conditions with the rule condition message and a parenthesised
 * description built from the condition type. The description starts with an optional not. For
 * types that use a target objective it continues with the objective id and the type label, plus
 * the measure threshold when the type uses one. Other types show only the type label.
 */
package com.melsavel.ui.labels;

import com.melsavel.model.sequencing.RuleCondition;
import com.melsavel.model.sequencing.RuleConditionType;

/**
 * Label provider for the rule condition item.
 */
public final class RuleConditionLabelProvider extends ImagePathLabelProvider {

    public RuleConditionLabelProvider() {
        super("icons/node.gif");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getText(Object element) {

        RuleCondition condition = (RuleCondition) element;

        StringBuilder s = new StringBuilder();
        s.append(com.melsavel.ui.Messages.rule_condition);
        s.append(" (");
        // Negation is written first, before any objective id or type label.
        if (condition.isNotCondition()) {
            s.append("not ");
        }
        RuleConditionType type = condition.getCondition();
        if (type.usesTargetObjective()) {
            // A missing target objective drops both the id and its trailing space, so the text
            // starts directly with the type label.
            if (condition.getTargetObjective() != null) {
                s.append(condition.getTargetObjective().getObjectiveId());
                s.append(" ");
            }
            s.append(type.getLabel());
            // The threshold is considered only inside the target-objective branch. With objective
            // id obj1, type label L and threshold 0.5, the text ends with (obj1 L 0.5), or (not
            // obj1 L 0.5) when negated.
            if (type.usesMeasureThreshold()) {
                s.append(" ");
                s.append(condition.getMeasureThreshold());
            }
        }
        else {
            // Types without a target objective show only their label, even if they would use a
            // threshold.
            s.append(type.getLabel());
        }
        s.append(")");

        return s.toString();
    }

    /**
    * {@inheritDoc}
    */
    public final String getTypeLabel(Object element) {
        return com.melsavel.ui.Messages.rule_condition;
    }

}

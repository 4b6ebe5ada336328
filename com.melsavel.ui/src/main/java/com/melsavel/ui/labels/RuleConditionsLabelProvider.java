/*
 * Labels a rule conditions group under the node icon with the rule conditions message followed by
 * its condition combination label in parentheses.
 */
package com.melsavel.ui.labels;

import com.melsavel.model.sequencing.RuleConditions;

/**
 * Label provider for the rule conditions item.
 */
public final class RuleConditionsLabelProvider extends ImagePathLabelProvider {

    public RuleConditionsLabelProvider() {
        super("icons/node.gif");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getText(Object element) {

        RuleConditions conditions = (RuleConditions) element;

        StringBuilder s = new StringBuilder();
        s.append(com.melsavel.ui.Messages.rule_conditions);
        s.append(" (");
        // The combination is dereferenced with no null check, so it must be set before labelling.
        s.append(conditions.getConditionCombination().getLabel());
        s.append(")");

        return s.toString();
    }

    /**
    * {@inheritDoc}
    */
    public final String getTypeLabel(Object element) {
        // Fixed message, independent of the element.
        return com.melsavel.ui.Messages.rule_conditions;
    }

}

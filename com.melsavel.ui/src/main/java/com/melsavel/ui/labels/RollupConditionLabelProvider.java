/*
 * Labels a rollup condition with the rule condition message and, in parentheses, the condition's
 * label, prefixed by not when the condition is negated.
 */
package com.melsavel.ui.labels;

import com.melsavel.model.sequencing.RollupCondition;

/**
 * Label provider for the rollup condition item.
 */
public final class RollupConditionLabelProvider extends ImagePathLabelProvider {

    public RollupConditionLabelProvider() {
        super("icons/node.gif");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getText(Object element) {

        RollupCondition condition = (RollupCondition) element;

        StringBuilder s = new StringBuilder();
        s.append(com.melsavel.ui.Messages.rule_condition);
        s.append(" (");

        // A negated condition whose label is L gives the rule condition text followed by (not L).
        if (condition.isNotCondition()) {
            s.append("not ");
        }

        // getCondition is dereferenced with no null check, so a condition type must be set before
        // this element is labelled.
        s.append(condition.getCondition().getLabel());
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

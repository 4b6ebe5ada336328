/*
 * Labels rollup rules with the rollup rule message and, in parentheses, the label of the child
 * activity set. A threshold number is added only for the minimum count and minimum percent sets.
 */
package com.melsavel.ui.labels;

import com.melsavel.model.sequencing.RollupChildActivitySet;
import com.melsavel.model.sequencing.RollupRule;

/**
 * Label provider for the rollup rule item.
 */
public final class RollupRuleLabelProvider extends ImagePathLabelProvider {

    public RollupRuleLabelProvider() {
        super("icons/node.gif");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getText(Object element) {

        RollupRule rule = (RollupRule) element;

        StringBuilder s = new StringBuilder();
        s.append(com.melsavel.ui.Messages.rollup_rule);
        s.append(" (");
        s.append(rule.getChildActivitySet().getLabel());

        // For MINIMUM_COUNT with a count of 2, the text ends with the set label followed by ":
        // 2)".
        if (rule.getChildActivitySet() == RollupChildActivitySet.MINIMUM_COUNT) {
            s.append(": ");
            s.append(rule.getMinimumCount());
        }

        // MINIMUM_PERCENT appends the minimum percent in the same way. Every other set value
        // closes the parenthesis with no number, and both checks are identity comparisons against
        // the constants.
        if (rule.getChildActivitySet() == RollupChildActivitySet.MINIMUM_PERCENT) {
            s.append(": ");
            s.append(rule.getMinimumPercent());
        }

        s.append(")");

        return s.toString();
    }

    /**
    * {@inheritDoc}
    */
    public final String getTypeLabel(Object element) {
        return com.melsavel.ui.Messages.rollup_rule;
    }

}

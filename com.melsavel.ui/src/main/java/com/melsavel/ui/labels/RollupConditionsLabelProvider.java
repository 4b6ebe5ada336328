/*
 * Labels a rollup conditions group with the rollup conditions message followed by the label of its
 * condition combination in parentheses.
 */
package com.melsavel.ui.labels;

import com.melsavel.model.sequencing.RollupConditions;

/**
 * Label provider for the rollup conditions item.
 */
public final class RollupConditionsLabelProvider extends ImagePathLabelProvider {

    public RollupConditionsLabelProvider() {
        super("icons/node.gif");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getText(Object element) {

        RollupConditions conditions = (RollupConditions) element;

        StringBuilder s = new StringBuilder();
        s.append(com.melsavel.ui.Messages.rollup_conditions);
        s.append(" (");
        // getConditionCombination is dereferenced with no null check, so a combination must be set
        // before labelling. The type label below is a fixed message.
        s.append(conditions.getConditionCombination().getLabel());
        s.append(")");

        return s.toString();
    }

    /**
    * {@inheritDoc}
    */
    public final String getTypeLabel(Object element) {
        return com.melsavel.ui.Messages.rollup_conditions;
    }

}

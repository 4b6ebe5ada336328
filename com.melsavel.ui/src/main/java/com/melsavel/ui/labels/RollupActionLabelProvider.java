/*
 * Labels rollup actions with the node icon. The text is the rule action message followed in
 * parentheses by the chosen action's label, or by the none message when no action is set.
 */
package com.melsavel.ui.labels;

import com.melsavel.model.sequencing.RollupAction;

/**
 * Label provider for the rollup action item.
 */
public final class RollupActionLabelProvider extends ImagePathLabelProvider {

    public RollupActionLabelProvider() {
        super("icons/node.gif");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getText(Object element) {

        RollupAction action = (RollupAction) element;

        StringBuilder s = new StringBuilder();
        // The null check keeps getLabel from being called on an unset action, which renders as the
        // rule action text with the none text in parentheses.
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
        // The type label ignores the element and reuses the same message as the text prefix.
        return com.melsavel.ui.Messages.rule_action;
    }

}

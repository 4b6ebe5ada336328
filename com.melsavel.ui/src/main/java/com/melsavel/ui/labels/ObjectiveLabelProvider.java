/*
 * Labels objectives with either the primary objective text or the plain objective text, chosen by
 * isPrimaryObjective. The same flag drives both the label and the type label. The objective id is
 * appended in parentheses when present.
 */
package com.melsavel.ui.labels;

import com.melsavel.model.sequencing.Objective;

/**
 * Label provider for an objective.
 */
public final class ObjectiveLabelProvider extends ImagePathLabelProvider {

    public ObjectiveLabelProvider() {
        super("icons/node.gif");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getText(Object element) {

        Objective obj = (Objective) element;

        StringBuilder sb = new StringBuilder();

        sb.append(obj.isPrimaryObjective() ? com.melsavel.ui.Messages.primary_objective : com.melsavel.ui.Messages.objective);
        // The null check comes first so that length() is never called on null; both null and empty
        // ids omit the parentheses. An id of score gives " (score)" after the prefix.
        if (obj.getObjectiveId() != null && obj.getObjectiveId().length() > 0) {
            sb.append(" (");
            sb.append(obj.getObjectiveId());
            sb.append(")");
        }
        return sb.toString();
    }

    public final String getTypeLabel(Object element) {
        Objective obj = (Objective) element;

        // This follows the same flag as the getText prefix, so the type label always matches the
        // start of the text.
        if (obj.isPrimaryObjective()) {
            return com.melsavel.ui.Messages.primary_objective;
        }

        return com.melsavel.ui.Messages.objective;
    }

}

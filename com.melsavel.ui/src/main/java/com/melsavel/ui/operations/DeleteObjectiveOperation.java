/*
 * Deletes one objective from its Objectives parent together with the rule conditions that pointed
 * at it, and restores both on undo. Execute records the conditions that the model unbound. Undo
 * points each of them back at the objective and then reinserts the objective at the index captured
 * in the constructor.
 */
package com.melsavel.ui.operations;

import com.melsavel.model.sequencing.Objective;
import com.melsavel.model.sequencing.Objectives;
import com.melsavel.model.sequencing.RuleCondition;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public final class DeleteObjectiveOperation extends DeleteOperation<Objective> {

    private final Objectives objectives;
    private final int index;
    private List<RuleCondition> removedConditions;

    public DeleteObjectiveOperation(Objective objective) {
        super(objective);

        objectives = objective.getParent();
        // The position is taken when the operation is built, so undo reinserts the objective where
        // it was at that time.
        index = objectives.getObjectives().indexOf(objective);
    }

    @Override
    public IStatus execute(IProgressMonitor monitor, IAdaptable info)
            throws ExecutionException {
        removedConditions = objectives.removeObjectiveAndUnboundReferences(target);
        return Status.OK_STATUS;
    }

    @Override
    public IStatus undo(IProgressMonitor monitor, IAdaptable info)
            throws ExecutionException {
        for (final RuleCondition link : removedConditions) {
            // Conditions are relinked before the objective is re-added. The list comes from the
            // most recent execute, so undo must follow execute or redo.
            link.setTargetObjective(target);
        }

        objectives.getObjectives().add(target, index);

        return Status.OK_STATUS;
    }

    @Override
    public IStatus redo(IProgressMonitor monitor, IAdaptable info)
            throws ExecutionException {
        return execute(monitor, info);
    }

}

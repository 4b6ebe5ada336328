/*
 * Deletes a sequencing's whole Objectives block, unbinding each rule condition that referred to
 * one of its objectives, and restores the block on undo. Execute keeps the model's map from each
 * removed objective to the conditions detached from it. Undo walks that map to relink the
 * conditions and then sets the same Objectives object back on the sequencing.
 */
package com.melsavel.ui.operations;

import com.melsavel.model.sequencing.Objective;
import com.melsavel.model.sequencing.Objectives;
import com.melsavel.model.sequencing.RuleCondition;
import com.melsavel.model.sequencing.Sequencing;

import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public final class DeleteObjectivesOperation extends DeleteOperation<Objectives> {

    private final Objectives objectives;
    private final Sequencing sequencing;
    private Map<Objective, List<RuleCondition>> removedConditionsByObjective;

    public DeleteObjectivesOperation(Objectives objectives) {
        super(objectives);

        this.objectives = objectives;
        sequencing = objectives.getParent();
    }

    @Override
    public IStatus execute(IProgressMonitor monitor, IAdaptable info)
            throws ExecutionException {
        // Redo calls this again and replaces the map, so a following undo relinks only the
        // conditions unbound by that run.
        removedConditionsByObjective = sequencing.removeObjectivesAndUnboundReferences();
        return Status.OK_STATUS;
    }

    @Override
    public IStatus undo(IProgressMonitor monitor, IAdaptable info)
            throws ExecutionException {
        for (final Map.Entry<Objective, List<RuleCondition>> objectiveTorestore : removedConditionsByObjective.entrySet()) {
            for (final RuleCondition link : objectiveTorestore.getValue()) {
                link.setTargetObjective(objectiveTorestore.getKey());
            }
        }
        sequencing.setObjectives(objectives);
        return Status.OK_STATUS;
    }

    @Override
    public IStatus redo(IProgressMonitor monitor, IAdaptable info)
            throws ExecutionException {
        return execute(monitor, info);
    }

}

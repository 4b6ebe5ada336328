/*
 * Deletes a sequencing from its container and restores it at its original index on undo. When the
 * container is a SequencingCollection, deletion goes through the model, so sequencings that refer
 * to the deleted one are unbound and collected, and undo sets their reference back. For any other
 * container, the entry is simply removed from the list.
 */
package com.melsavel.ui.operations;

import com.melsavel.model.sequencing.ISequencingContainer;
import com.melsavel.model.sequencing.Sequencing;
import com.melsavel.model.sequencing.SequencingCollection;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public final class DeleteSequencingOperation extends DeleteOperation<Sequencing> {

    private final ISequencingContainer container;
    private final int index;
    private List<Sequencing> removedSequencings;

    public DeleteSequencingOperation(Sequencing sequencing) {
        super(sequencing);

        container = sequencing.getParent();
        // The index is fixed at construction and reused by every undo.
        index = container.getSequencings().indexOf(sequencing);
    }

    @Override
    public IStatus execute(IProgressMonitor monitor, IAdaptable info)
            throws ExecutionException {
        if (container instanceof SequencingCollection) {
            SequencingCollection sequencingCollection = (SequencingCollection) container;
            // A fresh list is made on each execute, so a redo after an undo records only the
            // referencers unbound by that run.
            removedSequencings = new LinkedList<Sequencing>();
            sequencingCollection.removeSequencingAndUnboundReferences(target, removedSequencings);
        } else {
            container.getSequencings().remove(target);
        }

        return Status.OK_STATUS;
    }

    @Override
    public IStatus undo(IProgressMonitor monitor, IAdaptable info)
            throws ExecutionException {
        if (container instanceof SequencingCollection) {
            // Relinking happens only for a collection, which matches the branch where the list was
            // filled.
            for (Sequencing referencer : removedSequencings) {
                referencer.setReference(target);
            }
        }

        container.getSequencings().add(target, index);

        return Status.OK_STATUS;
    }

    @Override
    public IStatus redo(IProgressMonitor monitor, IAdaptable info)
            throws ExecutionException {
        return execute(monitor, info);
    }

}

/*
 * Removes a metadata element from its container by clearing the container's metadata slot, and
 * puts the same object back on undo. The container is captured in the constructor, so undo and
 * redo still reach it after execute.
 */
package com.melsavel.ui.operations;

import com.melsavel.model.Metadata;
import com.melsavel.model.metadata.IMetadataContainer;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public final class DeleteMetadataOperation extends DeleteOperation<Metadata> {

    private final IMetadataContainer container;

    public DeleteMetadataOperation(Metadata metadata) {
        super(metadata);
        container = metadata.getParent();
    }

    public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        container.setMetadata(null);
        return Status.OK_STATUS;
    }

    public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        // Undo puts back the same object, not a copy, so repeated undo and redo cycles move one
        // instance in and out.
        container.setMetadata(target);
        return Status.OK_STATUS;
    }

    public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        return execute(monitor, info);
    }

}

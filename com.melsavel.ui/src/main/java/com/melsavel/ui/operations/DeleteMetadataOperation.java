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
        container = (IMetadataContainer) metadata.getParent();
    }

    public IStatus execute(IProgressMonitor arg0, IAdaptable arg1) throws ExecutionException {
        container.setMetadata(null);
        return Status.OK_STATUS;
    }

    public IStatus undo(IProgressMonitor arg0, IAdaptable arg1) throws ExecutionException {
        container.setMetadata(target);
        return Status.OK_STATUS;
    }

    public IStatus redo(IProgressMonitor arg0, IAdaptable arg1) throws ExecutionException {
        return execute(arg0, arg1);
    }

}

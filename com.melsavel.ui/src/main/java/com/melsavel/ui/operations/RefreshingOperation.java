package com.melsavel.ui.operations;

import com.melsavel.ui.ManifestController;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public final class RefreshingOperation extends AbstractOperation {
	
	private IUndoableOperation operation;
	
	public RefreshingOperation(IUndoableOperation operation) {
		super(operation.getLabel());
		this.operation = operation;
	}
	
	@Override
	public IStatus execute(IProgressMonitor arg0, IAdaptable arg1)
			throws ExecutionException {
		final IStatus retValue = operation.execute(arg0, arg1);
		ManifestController.getInstance().refresh();
		return retValue;
	}
	
	@Override
	public IStatus redo(IProgressMonitor arg0, IAdaptable arg1)
			throws ExecutionException {
		final IStatus retValue = operation.redo(arg0, arg1);
		ManifestController.getInstance().refresh();
		return retValue;
	}

	@Override
	public IStatus undo(IProgressMonitor arg0, IAdaptable arg1)
			throws ExecutionException {
		final IStatus retValue = operation.undo(arg0, arg1);
		ManifestController.getInstance().refreshAfterUndo();
		return retValue;
	}
}

/*
 * Wraps another undoable operation: it takes that operation's label, forwards execute, redo and
 * undo to it, and then asks the ManifestController to refresh. Undo uses a separate refresh call
 * from the one used by execute and redo.
 */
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
	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		// The wrapped step runs first, and its status is returned unchanged. The refresh runs
		// whatever that status is, but not if the step throws.
		final IStatus retValue = operation.execute(monitor, info);
		ManifestController.getInstance().refresh();
		return retValue;
	}
	
	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		final IStatus retValue = operation.redo(monitor, info);
		ManifestController.getInstance().refresh();
		return retValue;
	}

	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		final IStatus retValue = operation.undo(monitor, info);
		ManifestController.getInstance().refreshAfterUndo();
		return retValue;
	}
}

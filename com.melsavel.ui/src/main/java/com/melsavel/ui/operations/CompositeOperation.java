package com.melsavel.ui.operations;

import com.melsavel.ui.ManifestController;

import java.util.LinkedList;
import java.util.ListIterator;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.commands.operations.ICompositeOperation;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * <p>
 * An operation that consists of several other operations, batching them together.
 * </p>
 * <p>
 * To use, instantiate it, add desired wrapped operations and run it. During performing/undoing/redoing, CompositeOperation will call respective
 * methods of wrapped operations, wrapping it with calls to beginBatch() and endBatch() of ManifestController
 * to group together all of the changes made by the composite operation.
 * </p>
 * <p>
 * Undoing goes through the contained operations in reverse order.
 * </p>
 * 
 */
public final class CompositeOperation extends AbstractOperation implements
		ICompositeOperation {

	/**
	 * Operations run in the order they were added and are undone in reverse.
	 */
	private final LinkedList<IUndoableOperation> operations = new LinkedList<IUndoableOperation>();

	public CompositeOperation(String name) {
		super(name);
	}

	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		// endBatch is in finally, so the batch closes even when an operation fails or throws.
		ManifestController.getInstance().beginBatch();
		try {
			ListIterator<IUndoableOperation> iter = operations.listIterator();
			while (iter.hasNext()) {
				IStatus status = iter.next().execute(monitor, info);
				if (!status.isOK()) {
					// takes back the operations done before the one that failed
					iter.previous();
					// The step back passes over the failed operation, which is not undone. If the
					// third of four fails, the second and then the first are undone.
					while (iter.hasPrevious()) {
						iter.previous().undo(monitor, info);
					}
					return status;
				}
			}
		} finally {
			ManifestController.getInstance().endBatch();
		}
		return Status.OK_STATUS;
	}

	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		ManifestController.getInstance().beginBatch();
		try {
			// performs all of the operations in given order
			for (IUndoableOperation o : operations) {
				IStatus status = o.redo(monitor, info);
				if (!status.isOK()) {
					// Stops at the first failure; the operations redone before it stay applied.
					return status;
				}
			}
		} finally {
			ManifestController.getInstance().endBatch();
		}
		return Status.OK_STATUS;
	}

	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		ManifestController.getInstance().beginBatch();
		try {
			ListIterator<IUndoableOperation> iter = operations
					.listIterator(operations.size());
			while (iter.hasPrevious()) {
				IStatus status = iter.previous().undo(monitor, info);
				if (!status.isOK()) {
					// Stops at the first failure; the operations undone before it stay undone.
					return status;
				}
			}
		} finally {
			ManifestController.getInstance().endBatch();
		}
		return Status.OK_STATUS;
	}

	@Override
	public void add(IUndoableOperation operation) {
		operations.add(operation);
	}

	@Override
	public void remove(IUndoableOperation operation) {
		operations.remove(operation);
	}

}

/*
 * Runs operations through the platform's global operation history under one shared undo context,
 * wrapping each in a RefreshingOperation, and offers undo, redo and disposal for that context.
 * When the class loads, it registers a listener with ManifestController. On open, that listener
 * undoes or redoes until the controller reports a depth of zero, and on close it clears the
 * context's history.
 */
package com.melsavel.ui.operations;

import com.melsavel.ui.DefaultListener;
import com.melsavel.ui.ManifestController;
import com.melsavel.util.ErrorLogger;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.commands.operations.UndoContext;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.PlatformUI;

public final class UndoHistoryHelper {

	/**
	 * Shared by undoLast and redoLast, which report no progress.
	 */
	private static final NullProgressMonitor monitor = new NullProgressMonitor();
	/**
	 * Private, so only operations run through this helper carry it; undo, redo and dispose are all
	 * scoped to this context.
	 */
	private static final IUndoContext undoContext = new UndoContext();

	static {
		ManifestController.getInstance().addListener(
				new MyManifestManagerListener());
	}

	/**
	 * Runs in the active window's progress context on a forked thread (fork true) that cannot be
	 * cancelled (cancelable false). Any exception, including a missing active window, is logged
	 * rather than thrown.
	 */
	public static void runWithProgress(final IUndoableOperation op) {
		try {
			PlatformUI.getWorkbench().getActiveWorkbenchWindow()
					.run(true, false, new IRunnableWithProgress() {
						@Override
						public void run(IProgressMonitor monitor)
								throws InvocationTargetException,
								InterruptedException {
							executeOperation(op, monitor, null);
						}
					});
		} catch (Exception e) {
			ErrorLogger.log(e, "com.melsavel.ui");
		}
	}

	public static void execute(IUndoableOperation op, IProgressMonitor monitor) {
		executeOperation(op, monitor, null);
	}

	private static void executeOperation(IUndoableOperation operation,
			IProgressMonitor monitor, IAdaptable info) {
		IOperationHistory hist = OperationHistoryFactory.getOperationHistory();
		// The context is added to the wrapper, not the wrapped operation, because the wrapper is
		// what the history records and later undoes.
		IUndoableOperation refreshingOperation = new RefreshingOperation(operation);
		refreshingOperation.addContext(undoContext);
		try {
			hist.execute(refreshingOperation, monitor, info);
		} catch (ExecutionException e) {
			ErrorLogger.log(e, "com.melsavel.ui");
		}
	}

	public static void disposeHistory() {
		// Flags clear both the undo and redo entries for this context but keep the context itself
		// registered.
		OperationHistoryFactory.getOperationHistory().dispose(undoContext,
				true, true, false);
	}

	public static void undoLast() {
		try {
			OperationHistoryFactory.getOperationHistory().undo(undoContext,
					monitor, null);
		} catch (ExecutionException e) {
			ErrorLogger.log(e, "com.melsavel.ui");
		}
	}

	public static void redoLast() {
		try {
			OperationHistoryFactory.getOperationHistory().redo(undoContext,
					monitor, null);
		} catch (ExecutionException e) {
			ErrorLogger.log(e, "com.melsavel.ui");
		}
	}

	// keeps the operation history in step with the manifest manager and disposes it on close
	private final static class MyManifestManagerListener extends
			DefaultListener {

		@Override
		public void onOpened() {
			// undo or redo until the history matches the manager's depth
			ManifestController manager = ManifestController.getInstance();
			// A depth above zero is treated as changes to undo and a depth below zero as undone
			// changes to redo; each call relies on the controller's depth moving one step toward
			// zero.
			while (manager.getDepth() > 0) {
				undoLast();
			}
			while (manager.getDepth() < 0) {
				redoLast();
			}
		}

		@Override
		public void onClosed() {
			disposeHistory();
		}
	}
}

package com.melsavel.ui.views.problems;

import com.melsavel.ui.operations.UndoHistoryHelper;

import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Fixes a problem by running an operation through the undo history.
 */
public class ProblemFix {

	private final IUndoableOperation operation;
	private final String label;

	public ProblemFix(IUndoableOperation operation) {
		// The label is taken from the operation, so the operation must not be null here.
		this(operation, operation.getLabel());
	}

	public ProblemFix(IUndoableOperation operation, String label) {
		this.operation = operation;
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public void run() {
		// Runs through the undo history so the fix can be undone like any other edit.
		UndoHistoryHelper.execute(operation, new NullProgressMonitor());
	}
}

package com.melsavel.ui.operations;

import com.melsavel.model.ElementList;
import com.melsavel.model.IManifestElement;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Base delete operation that removes the target from an ElementList and restores it at the same
 * index. Subclasses hook in before each step.
 */
public class ElementDeleteOperation<E extends IManifestElement>
		extends DeleteOperation<E> {
	protected final ElementList list;
	protected int index;

	public ElementDeleteOperation(ElementList list, IManifestElement objectToDelete) {
		// Unchecked cast: callers must pass an E.
		super((E) objectToDelete);
		this.list = list;
	}

	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		// The hook runs while the element is still in the list.
		prepareExecute();
		// save the index of element before removing it
		index = list.indexOf(target);
		list.remove(target);
		return Status.OK_STATUS;
	}

	/*
	 * Overridden by deriving classes to do any necessary preparation before
	 * performing the operation
	 */
	protected void prepareExecute() {
	}

	public IStatus undo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		// The hook runs before the element returns to the list.
		prepareUndo();
		// restore item at previous index
		list.add(target, index);
		return Status.OK_STATUS;
	}

	/*
	 * Overridden by deriving classes to do any necessary preparation before
	 * undoing operation
	 */
	protected void prepareUndo() {
	}

	public IStatus redo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		// Redo removes by identity and does not refresh the index, so undo after redo uses the
		// index from the first execute.
		prepareRedo();
		// remove the item again
		list.remove(target);
		return Status.OK_STATUS;
	}

	/*
	 * Overridden by deriving classes to do any necessary preparation before
	 * redoing operation
	 */
	protected void prepareRedo() {
	}
}

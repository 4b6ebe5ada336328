/*
 * Moves a manifest element one place up in its parent's list of elements of the same class, and
 * undo moves it one place down. The list is built once in the constructor and used by all three
 * steps. Each step changes the position by one instead of restoring a stored index.
 */
package com.melsavel.ui.operations;

import com.melsavel.model.IManifestElement;
import com.melsavel.model.ElementList;
import com.melsavel.model.util.ElementContainerFactory;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public final class MoveUpOperation extends AbstractOperation {

	private final IManifestElement element;
	private final ElementList parent;
	
	public MoveUpOperation(IManifestElement toMove) {
		super("Move up"); //$NON-NLS-1$
		element = toMove;
		parent = ElementContainerFactory.create(toMove.getParent(), toMove.getClass());
	}
	
	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		// Execute and redo do the same thing, and each calls moveUp directly.
		parent.moveUp(element);
		return Status.OK_STATUS;
	}

	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		parent.moveUp(element);
		return Status.OK_STATUS;
	}

	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		parent.moveDown(element);
		return Status.OK_STATUS;
	}
}

/*
 * Undoable operation that moves a manifest element one place down in its parent's container for
 * its class. Undo moves it back up and redo moves it down again. Each step acts on the element's
 * current position, so the pair cancels out only if nothing else changes that list in between.
 */
package com.melsavel.ui.operations;

import com.melsavel.model.ElementList;
import com.melsavel.model.IManifestElement;
import com.melsavel.model.util.ElementContainerFactory;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public final class MoveDownOperation extends AbstractOperation {

	private final IManifestElement element;
	private final ElementList ordering;
	
	public MoveDownOperation(IManifestElement toMove){
		super("Move down");
		element = toMove;
		// The container is found from the element's own parent when the operation is built.
		ordering = ElementContainerFactory.create(toMove.getParent(),toMove.getClass());
	}
	
	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		ordering.moveDown(element);
		
		return Status.OK_STATUS;
	}

	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		ordering.moveDown(element);
		
		return Status.OK_STATUS;
	}

	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		ordering.moveUp(element);
		
		return Status.OK_STATUS;
	}

}

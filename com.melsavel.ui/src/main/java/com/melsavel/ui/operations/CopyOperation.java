/*
 * Undoable operation that clones a manifest element once, at construction, and adds that clone to
 * the parent's container for the original's class. Undo removes the clone and redo adds the same
 * clone again, so repeated undo/redo cycles never create a second copy.
 */
package com.melsavel.ui.operations;

import com.melsavel.model.ElementList;
import com.melsavel.model.IManifestElement;
import com.melsavel.model.util.ElementContainerFactory;
import com.melsavel.ui.Messages;
import com.melsavel.ui.labels.ManifestElementLabels;
import com.melsavel.ui.views.manifest.Cloner;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public final class CopyOperation extends AbstractOperation {
	private IManifestElement copy;
	private final ElementList ordering;
	public CopyOperation(IManifestElement toCopy, Object parent){
		super(NLS.bind(Messages.copy_0, ManifestElementLabels.getLabel(toCopy)));
		try {
			// Cloning happens in the constructor; a CloneNotSupportedException becomes an
			// unchecked RuntimeException, so a copy that fails stops the operation from being
			// built at all.
			copy = Cloner.copyOf(toCopy);
		} catch (CloneNotSupportedException e) {
			throw(new RuntimeException("Can't clone "+toCopy.toString()));
		}
		// The container is chosen by the original's class, so the copy lands beside elements of
		// the same type under the given parent.
		ordering = ElementContainerFactory.create(parent, toCopy.getClass());
	}
	
	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		ordering.add(copy);
		return Status.OK_STATUS;
	}
	
	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return execute(monitor, info);
	}
	
	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		ordering.remove(copy);
		return Status.OK_STATUS;
	}
}

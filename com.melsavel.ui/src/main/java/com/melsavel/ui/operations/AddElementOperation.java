/*
 * Undoable operation that adds a manifest element to the list its parent keeps for that element's
 * class. Undo removes the same instance, and redo reruns execute. All three calls share the list
 * and element captured at construction.
 */
package com.melsavel.ui.operations;

import com.melsavel.model.ElementList;
import com.melsavel.model.IManifestElement;
import com.melsavel.model.util.ElementContainerFactory;
import com.melsavel.ui.Messages;
import com.melsavel.ui.labels.ManifestElementLabels;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * Adds an element to its parent's container of elements of that type
 * 
 */
public final class AddElementOperation extends AbstractOperation{
	
	/**
	 * Looked up once in the constructor from the parent and the element's runtime class, so later
	 * calls never look up the container again.
	 */
	private final ElementList ordering;
	private final IManifestElement element;
	
	public AddElementOperation(Object parent, IManifestElement elem) {
		// The label is the add message filled with the element's display label.
		super(NLS.bind(Messages.add_0, ManifestElementLabels.getLabel(elem)));
		ordering = ElementContainerFactory.create(parent, elem.getClass());		
		element = elem;
	}

	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		ordering.add(element);
		return Status.OK_STATUS;
	}

	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return execute(monitor, info);
	}

	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		ordering.remove(element);
		return Status.OK_STATUS;
	}
}

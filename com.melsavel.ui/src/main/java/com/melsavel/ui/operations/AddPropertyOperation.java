/*
 * Undoable operation that stores a manifest element in a named property of any object through
 * PropertyAccessor, and sets that property to null on undo; redo simply reruns execute.
 */
package com.melsavel.ui.operations;

import com.melsavel.model.IManifestElement;
import com.melsavel.ui.Messages;
import com.melsavel.ui.labels.ManifestElementLabels;
import com.melsavel.util.PropertyAccessor;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

/**
 * Sets an element's property to a manifest element, clearing it on undo
 * 
 */
public final class AddPropertyOperation extends
		AbstractOperation{
	
	/**
	 * Typed as Object, so any object that PropertyAccessor can reach by property name is accepted,
	 * not only manifest elements.
	 */
	private final Object element;
	private final String propertyName;
	private final Object value;
	
	public AddPropertyOperation(Object elem, String property, IManifestElement toAdd) {
		super(NLS.bind(Messages.add_0, ManifestElementLabels.getLabel(toAdd)));
		element = elem;
		propertyName = property;
		value = toAdd;
	}

	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		PropertyAccessor.setProperty(element, propertyName, value);
		return Status.OK_STATUS;
	}

	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return execute(monitor, info);
	}

	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// Undo always writes null. No earlier value of the property is recorded, so after undo the
		// property is empty whatever it held before execute.
		PropertyAccessor.setProperty(element, propertyName, null);
		return Status.OK_STATUS;
	}

}

/*
 * Shared base for delete operations: stores the object to delete in target and names the operation
 * with the delete message bound to that object's label.
 */
package com.melsavel.ui.operations;

import com.melsavel.ui.Messages;
import com.melsavel.ui.labels.ManifestElementLabels;

import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.osgi.util.NLS;

/**
 * Base class for all delete operations
 * 
 */
public abstract class DeleteOperation<T extends IAdaptable> extends AbstractOperation {

	protected final T target;
	
	public DeleteOperation(T objectToDelete){
		super(NLS.bind(Messages.delete_0, ManifestElementLabels.getLabel(objectToDelete)));
		target = objectToDelete;
	}
}

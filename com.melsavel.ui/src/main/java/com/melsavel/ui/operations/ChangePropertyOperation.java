/*
 * Wraps one named property change on any object as an undoable operation, reading and writing the
 * property by name through PropertyAccessor. The old value is read once in the constructor.
 * execute and redo write the new value, and undo writes back the value that was read. Because that
 * read happens at construction, the operation has to be built before the property is changed;
 * otherwise undo restores whatever value was current at that moment.
 */
package com.melsavel.ui.operations;

import com.melsavel.ui.Messages;
import com.melsavel.util.PropertyAccessor;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * An operation to change an object property. 
 */
public final class ChangePropertyOperation extends AbstractOperation {
    
    private final Object target;
    
    private final String propertyName;
    
    private final Object originalValue;
    
    private final Object newValue;
    
    public ChangePropertyOperation(Object target, String propertyName, Object newValue) {
        super(Messages.change_property);

        this.target = target;
        this.propertyName = propertyName;
        // Read now, not in execute: this snapshot is what undo restores, so building the operation
        // after the property was already changed would make undo write the new value again.
        this.originalValue = PropertyAccessor.getProperty(target, propertyName);
        this.newValue = newValue;
    }
    
    /*
     * (non-Javadoc)
     * @see org.eclipse.core.commands.operations.AbstractOperation
     * #execute(org.eclipse.core.runtime.IProgressMonitor,org.eclipse.core.runtime.IAdaptable)
     */
    public final IStatus execute(IProgressMonitor monitor, IAdaptable adaptable) 
            throws ExecutionException {
        PropertyAccessor.setProperty(target, propertyName, newValue);
        return Status.OK_STATUS;
    }
    
    /*
     * (non-Javadoc)
     * @see org.eclipse.core.commands.operations.AbstractOperation
     * #redo(org.eclipse.core.runtime.IProgressMonitor,org.eclipse.core.runtime.IAdaptable)
     */
    public final IStatus redo(IProgressMonitor monitor, IAdaptable adaptable) 
            throws ExecutionException {
        // The new value is fixed at construction, so redo is the same write as execute.
        return execute(monitor, adaptable);
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.core.commands.operations.AbstractOperation
     * #undo(org.eclipse.core.runtime.IProgressMonitor,org.eclipse.core.runtime.IAdaptable)
     */
    public final IStatus undo(IProgressMonitor monitor, IAdaptable adaptable) 
            throws ExecutionException {
        // Writes back the constructor's snapshot, whatever changes have been made to the property
        // since.
        PropertyAccessor.setProperty(target, propertyName, originalValue);
        return Status.OK_STATUS;
    }
}

/*
 * Deletes the manifest element held in a named property by setting that property to null, and puts
 * the element back on undo. The element is read and cast in the constructor and passed to
 * DeleteOperation, whose target field undo writes back.
 */
package com.melsavel.ui.operations;

import com.melsavel.model.IManifestElement;
import com.melsavel.util.PropertyAccessor;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public final class PropertyDeleteOperation extends DeleteOperation {

    private final Object element;
    private final String propertyName;

    public PropertyDeleteOperation(Object elem, String property) {
        // The property is read at construction, so undo restores the value the property held then.
        // A value that is not an IManifestElement fails the cast here.
        super((IManifestElement) PropertyAccessor.getProperty(elem, property));
        this.element = elem;
        this.propertyName = property;
    }

    @Override
    public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        PropertyAccessor.setProperty(element, propertyName, null);
        return Status.OK_STATUS;
    }

    @Override
    public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        PropertyAccessor.setProperty(element, propertyName, target);
        return Status.OK_STATUS;
    }

    @Override
    public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        return execute(monitor, info);
    }

}

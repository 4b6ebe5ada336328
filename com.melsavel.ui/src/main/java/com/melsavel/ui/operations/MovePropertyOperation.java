/*
 * Moves the value of a named property from one object to another, leaving the source property
 * null, and undo moves it back the same way. Values are read fresh at each step through
 * PropertyAccessor rather than stored, so execute and undo carry whatever the property holds at
 * that moment.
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

public final class MovePropertyOperation extends AbstractOperation {

    private final Object fromParent;
    private final Object toParent;
    private final String propertyName;

    public MovePropertyOperation(Object toMoveParent, Object whereToParent, String property) {
        // The label reads the property's current value and casts it to IManifestElement, so
        // construction fails with a ClassCastException if the value has another type.
        super(NLS.bind(Messages.move_0, ManifestElementLabels.getLabel((IManifestElement) PropertyAccessor.getProperty(toMoveParent, property))));
        fromParent = toMoveParent;
        toParent = whereToParent;
        propertyName = property;
    }

    @Override
    public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        monitor.beginTask("Moving...", IProgressMonitor.UNKNOWN); //$NON-NLS-1$

        Object value = PropertyAccessor.getProperty(fromParent, propertyName);
        // Clearing the source before writing the target matters when both parents are the same
        // object: the value is then written back and survives.
        PropertyAccessor.setProperty(fromParent, propertyName, null);
        PropertyAccessor.setProperty(toParent, propertyName, value);

        monitor.done();
        return Status.OK_STATUS;
    }

    @Override
    public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        return execute(monitor, info);
    }

    @Override
    public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        monitor.beginTask("Moving...", IProgressMonitor.UNKNOWN); //$NON-NLS-1$

        Object value = PropertyAccessor.getProperty(toParent, propertyName);
        PropertyAccessor.setProperty(toParent, propertyName, null);
        PropertyAccessor.setProperty(fromParent, propertyName, value);

        monitor.done();
        return Status.OK_STATUS;
    }
}

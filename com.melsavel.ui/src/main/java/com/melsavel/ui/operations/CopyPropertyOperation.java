/*
 * Places a copy of a manifest element into a named property of an object and clears that property
 * on undo. The clone is made once when the operation is built, so each execute or redo sets the
 * same instance. PropertyAccessor performs the writes by property name.
 */
package com.melsavel.ui.operations;

import com.melsavel.model.IManifestElement;
import com.melsavel.ui.Messages;
import com.melsavel.ui.labels.ManifestElementLabels;
import com.melsavel.ui.views.manifest.Cloner;
import com.melsavel.util.PropertyAccessor;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public final class CopyPropertyOperation extends AbstractOperation {

    private final Object target;
    private final String propertyName;
    private final IManifestElement clonedElement;

    public CopyPropertyOperation(Object elem, String property, IManifestElement toCopy) {
        super(NLS.bind(Messages.copy_0, ManifestElementLabels.getLabel(toCopy)));

        this.target = elem;
        this.propertyName = property;
        try {
            // A clone failure becomes an unchecked exception, and the operation is not created.
            this.clonedElement = Cloner.copyOf(toCopy);
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException("Can't clone " + toCopy.toString()); //$NON-NLS-1$
        }
    }

    @Override
    public IStatus execute(IProgressMonitor monitor, IAdaptable info)
            throws ExecutionException {
        PropertyAccessor.setProperty(target, propertyName, clonedElement);
        return Status.OK_STATUS;
    }

    @Override
    public IStatus redo(IProgressMonitor monitor, IAdaptable info)
            throws ExecutionException {
        return execute(monitor, info);
    }

    @Override
    public IStatus undo(IProgressMonitor monitor, IAdaptable info)
            throws ExecutionException {
        // Undo leaves the property empty: it writes null, and no earlier value is stored to
        // restore.
        PropertyAccessor.setProperty(target, propertyName, null);
        return Status.OK_STATUS;
    }

}

/*
 * Inserts a deep copy of a manifest element next to a drop target as an undoable operation. The
 * copy is made once in the constructor, so execute and redo insert the same clone object and undo
 * removes that same object. The container is the list in the target's parent that holds elements
 * of the target's class, as built by ElementContainerFactory.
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
import org.eclipse.jface.viewers.ViewerDropAdapter;
import org.eclipse.osgi.util.NLS;

public final class CopyElementOperation extends AbstractOperation {

    private IManifestElement clonedElement;
    private final ElementList targetContainer;
    private final IManifestElement whereTo;

    private final int location;

    public CopyElementOperation(IManifestElement toCopy, IManifestElement whereTo, int location) {
        super(NLS.bind(Messages.copy_0, ManifestElementLabels.getLabel(toCopy)));

        try {
            // Cloning happens here rather than in execute so that redo re-adds the identical
            // object that undo removed. A clone failure is turned into an unchecked exception, so
            // no operation is constructed.
            this.clonedElement = Cloner.copyOf(toCopy);
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException("Can't clone " + toCopy); //$NON-NLS-1$
        }

        this.whereTo = whereTo;
        targetContainer = ElementContainerFactory.create(whereTo.getParent(), whereTo.getClass());
        this.location = location;
    }

    @Override
    public IStatus execute(IProgressMonitor monitor, IAdaptable info)
            throws ExecutionException {
        // The index is looked up at execute time, not in the constructor, so each redo uses the
        // target's current position. Example: a target at index 3 gives an insertion at 3 for
        // before and at 4 for after. Any other location value adds nothing but still returns OK.
        final int targetIndex = targetContainer.indexOf(whereTo);

        // location 1 inserts before the target, 2 after it
        if (location == ViewerDropAdapter.LOCATION_BEFORE) {
            targetContainer.add(clonedElement, targetIndex);
        } else if (location == ViewerDropAdapter.LOCATION_AFTER) {
            targetContainer.add(clonedElement, targetIndex + 1);
        }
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
        targetContainer.remove(clonedElement);
        return Status.OK_STATUS;
    }

}

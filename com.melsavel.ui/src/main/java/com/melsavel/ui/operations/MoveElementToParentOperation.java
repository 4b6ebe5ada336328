/*
 * Moves a manifest element from its current parent into another parent's list of the same element
 * class, and undo puts it back at its original index. Both lists come from
 * ElementContainerFactory, keyed by the element's class. They are built together with the source
 * index in the constructor, so every undo uses that position.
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

public final class MoveElementToParentOperation extends AbstractOperation {

    private final IManifestElement element;
    private final ElementList sourceParent;
    private final int sourceIndex;
    private final ElementList targetParent;

    public MoveElementToParentOperation(IManifestElement toMove, Object parent) {
        super(NLS.bind(Messages.move_0, ManifestElementLabels.getLabel(toMove)));
        element = toMove;
        sourceParent = ElementContainerFactory.create(toMove.getParent(), toMove.getClass());
        sourceIndex = sourceParent.indexOf(toMove);

        // The target list is chosen by the moved element's class, just as the source list is.
        targetParent = ElementContainerFactory.create(parent, toMove.getClass());
    }

    @Override
    public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        monitor.beginTask("Moving...", IProgressMonitor.UNKNOWN); //$NON-NLS-1$
        sourceParent.remove(element);
        // This adds without an index, whereas undo reinserts into the source list at sourceIndex.
        targetParent.add(element);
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
        targetParent.remove(element);
        sourceParent.add(element, sourceIndex);
        monitor.done();
        return Status.OK_STATUS;
    }
}

/*
 * Moves an existing manifest element next to a drop target, either within one container or between
 * two, as an undoable operation. Both containers and the source and target indexes are captured in
 * the constructor, before anything moves, and execute, redo and undo all reuse them. Within one
 * container, the model's move call repositions the element. Across containers, the element is
 * removed from one list and added to the other.
 */
package com.melsavel.ui.operations;

import com.melsavel.model.IManifestElement;
import com.melsavel.model.ElementList;
import com.melsavel.model.util.ElementContainerFactory;
import com.melsavel.ui.Messages;
import com.melsavel.ui.labels.ManifestElementLabels;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.ViewerDropAdapter;
import org.eclipse.osgi.util.NLS;

public final class MoveElementOperation extends AbstractOperation {

    private final IManifestElement movedElement;
    private final ElementList sourceParent;
    private final int sourceIndex;
    private final ElementList targetParent;
    private final int location;
    private final int targetIndex;

    public MoveElementOperation(IManifestElement toMove, IManifestElement whereTo, int location) {
        super(NLS.bind(Messages.move_0, ManifestElementLabels.getLabel(toMove)));
        movedElement = toMove;
        sourceParent = ElementContainerFactory.create(toMove.getParent(), toMove.getClass());
        sourceIndex = sourceParent.indexOf(toMove);

        targetParent = ElementContainerFactory.create(whereTo.getParent(), whereTo.getClass());
        this.location = location;
        targetIndex = targetParent.indexOf(whereTo);
    }

    @Override
    public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
        int realWhereToIndex;
        monitor.beginTask("Moving...", IProgressMonitor.UNKNOWN); //$NON-NLS-1$
        // This is an identity comparison: the branch runs only if the factory returned the same
        // list object for both parents.
        if (sourceParent == targetParent) {
            if (location == ViewerDropAdapter.LOCATION_BEFORE) {
                realWhereToIndex = targetIndex;
            } else {
                // Any location other than before, such as on the target, is treated as after. For
                // example, a target at index 2 gives index 3.
                realWhereToIndex = targetIndex + 1;
            }
            targetParent.move(movedElement, realWhereToIndex);
        } else {
            sourceParent.remove(movedElement);
            if (location == ViewerDropAdapter.LOCATION_BEFORE) {
                realWhereToIndex = targetIndex;
            } else {
                realWhereToIndex = targetIndex + 1;
            }
            targetParent.add(movedElement, realWhereToIndex);
        }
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
        if (sourceParent == targetParent) {
            // Within one container, undo picks sourceIndex or sourceIndex + 1 depending on whether
            // the element was moved down or up. For example, source 1 and target 4 move it back to
            // 1, while source 4 and target 1 move it to 5.
            if (targetIndex > sourceIndex) {
                targetParent.move(movedElement, sourceIndex);
            } else {
                targetParent.move(movedElement, sourceIndex + 1);
            }
        } else {
            targetParent.remove(movedElement);
            sourceParent.add(movedElement, sourceIndex);
        }
        monitor.done();
        return Status.OK_STATUS;
    }
}

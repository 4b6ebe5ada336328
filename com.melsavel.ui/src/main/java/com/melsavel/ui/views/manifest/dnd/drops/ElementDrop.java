/*
 * Generic drop rules for manifest elements, used directly and as the base of the type-specific
 * drops. An element dropped before or after an element of exactly the same class becomes its
 * sibling. Otherwise it must land on a container whose class fits the element, taken from
 * ElementContainerFactory or else from the element's current parent. doDrop makes the same choice
 * again to pick a move or copy operation.
 */
package com.melsavel.ui.views.manifest.dnd.drops;

import com.melsavel.model.ElementList;
import com.melsavel.model.IManifestElement;
import com.melsavel.model.util.ElementContainerFactory;
import com.melsavel.ui.operations.CopyElementOperation;
import com.melsavel.ui.operations.CopyOperation;
import com.melsavel.ui.operations.MoveElementOperation;
import com.melsavel.ui.operations.MoveElementToParentOperation;
import com.melsavel.ui.operations.UndoHistoryHelper;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;

import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.jface.viewers.ViewerDropAdapter;
import org.eclipse.swt.dnd.DND;

public class ElementDrop implements IManifestViewDrop
{
    public boolean canDrop(Object[] source, Object target, int operation, int location)
    {
        IManifestElement srcElement = (IManifestElement) source[0];
        Class containerClass = ElementContainerFactory.getContainerClass(srcElement);
        if (target.getClass().equals(srcElement.getClass()) &&
            (location == ViewerDropAdapter.LOCATION_AFTER ||
             location == ViewerDropAdapter.LOCATION_BEFORE)) {
            if (srcElement == target) {
                return false;
            }
            IManifestElement oth = (IManifestElement) target;
            Object container = oth.getParent();
            ElementList elementList = ElementContainerFactory.create(
                    container, oth.getClass());
            // Sibling placement also requires the target's parent list for that element class to
            // report that another element may be added.
            if (elementList.canAdd()) {
                return true;
            }
        }
        else {
            // With no container class registered, the source's current parent class is used, so
            // the element can only go under containers of its parent's type.
            if (containerClass == null) {
                containerClass = srcElement.getParent().getClass();
            }
            if (containerClass.isAssignableFrom(target.getClass())) {
                // Only a drop directly on the container is accepted, and dropping back onto the
                // element's current parent is refused.
                if (location == ViewerDropAdapter.LOCATION_ON &&
                    srcElement.getParent() != target) {
                    ElementList elementList = ElementContainerFactory.create(
                            target, srcElement.getClass());
                    if (elementList.canAdd()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    public final boolean doDrop(Object[] source, Object target, int operation, int location)
    {
        IManifestElement srcElement = (IManifestElement) source[0];
        Class containerClass = ElementContainerFactory.getContainerClass(srcElement);
        AbstractOperation dragOp;
        if (target.getClass().equals(srcElement.getClass()) &&
            (location == ViewerDropAdapter.LOCATION_BEFORE ||
            location == ViewerDropAdapter.LOCATION_AFTER)) {
            IManifestElement oth = (IManifestElement) target;
            // Any operation other than DND.DROP_MOVE is carried out as a copy.
            if (operation == DND.DROP_MOVE) {
                dragOp = new MoveElementOperation(srcElement, oth, location);
            }
            else {
                dragOp = new CopyElementOperation(srcElement, oth, location);
            }
        }
        else {
            if (containerClass == null) {
                containerClass = srcElement.getParent().getClass();
            }
            // A target that is not a matching container is ignored but still reported as handled.
            if (!containerClass.isAssignableFrom(target.getClass())) {
                return true;
            }
            if (operation == DND.DROP_MOVE) {
                dragOp = new MoveElementToParentOperation(srcElement, target);
            }
            else {
                dragOp = new CopyOperation(srcElement, target);
            }
        }
        UndoHistoryHelper.runWithProgress(dragOp);
        return true;
    }
}

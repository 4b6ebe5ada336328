/*
 * Drop handler for an element held in a single named property of its parent rather than in a list.
 * It accepts a drop only onto a container of the right class whose property is still empty. It
 * then moves or copies the element into that property through undoable operations.
 */
package com.melsavel.ui.views.manifest.dnd.drops;

import com.melsavel.model.IManifestElement;
import com.melsavel.model.util.ElementContainerFactory;
import com.melsavel.ui.operations.CopyPropertyOperation;
import com.melsavel.ui.operations.MovePropertyOperation;
import com.melsavel.ui.operations.UndoHistoryHelper;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;
import com.melsavel.util.PropertyAccessor;

import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.jface.viewers.ViewerDropAdapter;
import org.eclipse.swt.dnd.DND;

public final class PropertyDrop implements IManifestViewDrop
{
    /**
     * Name of the property read through PropertyAccessor on the target and handed to the move and
     * copy operations.
     */
    private String property;
    
    public PropertyDrop(String property)
    {
        this.property = property;
    }
    
    public final boolean canDrop(Object[] source, Object target, int operation, int location)
    {
        if (location != ViewerDropAdapter.LOCATION_ON) {
            return false;
        }
        IManifestElement srcElement = (IManifestElement) source[0];
        Class parentClass = ElementContainerFactory.getContainerClass(srcElement);
        // The target must be a container type for the element and hold null in the property, so a
        // target whose property already has a value is refused.
        if (parentClass.isAssignableFrom(target.getClass())) {
            Object obj = PropertyAccessor.getProperty(target, this.property);
            if (obj == null) {                
                return true;
            }
        }
        return false;
    }
    
    public final boolean doDrop(Object[] source, Object target, int operation, int location)
    {
        IManifestElement srcElement = (IManifestElement) source[0];
        AbstractOperation dragOp;
        // A move takes the element from its current parent's property; any other operation copies
        // the source element into the target.
        if (operation == DND.DROP_MOVE) {
            dragOp = new MovePropertyOperation(
                    srcElement.getParent(),
                    target,
                    this.property);
        }
        else {
            dragOp = new CopyPropertyOperation(
                    target,
                    this.property,
                    srcElement);
        }
        UndoHistoryHelper.runWithProgress(dragOp);
        return true;
    }
}

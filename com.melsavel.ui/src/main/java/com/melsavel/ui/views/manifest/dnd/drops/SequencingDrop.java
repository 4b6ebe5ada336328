/*
 * Decides whether a sequencing may be dropped. Inside a sequencing collection it can be reordered
 * before or after another sequencing. Otherwise it can be dropped onto an item or organization
 * whose sequencing list can accept another entry. Carrying out the drop is left to the inherited
 * doDrop.
 */
package com.melsavel.ui.views.manifest.dnd.drops;

import com.melsavel.model.Item;
import com.melsavel.model.Organization;
import com.melsavel.model.sequencing.ISequencingContainer;
import com.melsavel.model.sequencing.Sequencing;
import com.melsavel.model.sequencing.SequencingCollection;

import org.eclipse.jface.viewers.ViewerDropAdapter;

public final class SequencingDrop extends ElementDrop
{
    @Override
    public final boolean canDrop(Object[] source, Object target, int operation, int location)
    {
        Sequencing srcElement = (Sequencing) source[0];
        ISequencingContainer parent = (ISequencingContainer) srcElement.getParent();
        if (parent instanceof SequencingCollection && target instanceof Sequencing) {
            if (srcElement == target) {
                return false;
            }
            if (location == ViewerDropAdapter.LOCATION_BEFORE ||
                location == ViewerDropAdapter.LOCATION_AFTER) {
                return true;
            }
        }
        else if (parent instanceof ISequencingContainer &&
                (target instanceof Item || target instanceof Organization)) {
            // The cast requires both Item and Organization targets to be sequencing containers.
            // The drop must be directly on the target, and the target's sequencing list must
            // report that it can add another entry.
            if (location == ViewerDropAdapter.LOCATION_ON && 
                ((ISequencingContainer) target).getSequencings().canAdd()) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Adds rules for primary objectives before the generic element checks run.
 */
package com.melsavel.ui.views.manifest.dnd.drops;

import com.melsavel.model.sequencing.Objective;
import com.melsavel.model.sequencing.Objectives;

import org.eclipse.jface.viewers.ViewerDropAdapter;

public final class ObjectiveDrop extends ElementDrop
{
    @Override
    public final boolean canDrop(Object[] source, Object target, int operation, int location)
    {
        Objective srcObjective = (Objective) source[0];
        // A primary objective can be dragged only when it is the only entry in its Objectives
        // list.
        if (srcObjective.isPrimaryObjective() &&
                ((Objectives) srcObjective.getParent()).getObjectives().size() > 1) {
            return false;
        }
        if (target instanceof Objective) {
            Objective oth = (Objective) target;
            // Nothing may be placed before a primary objective.
            if (oth.isPrimaryObjective() && location == ViewerDropAdapter.LOCATION_BEFORE) {
                return false;
            }
            // A primary objective cannot join a target list that already holds objectives, whether
            // the drop is next to an objective or onto an Objectives container.
            if (srcObjective.isPrimaryObjective() &&
                    ((Objectives) oth.getParent()).getObjectives().size() > 0) {
                return false;
            }
        }
        if (target instanceof Objectives) {
            Objectives objs = (Objectives) target;
            if (srcObjective.isPrimaryObjective() &&
                    objs.getObjectives().size() > 0) {
                return false;
            }
        }
        return super.canDrop(source, target, operation, location);
    }
}

/*
 * Copies a sequencing objective and renames its objective id. The new id comes from the IdProvider
 * of the original's Objectives parent, built from the old objective id, an underscore and
 * Messages.copy; no exclude list is passed because only this one id is created.
 */
package com.melsavel.ui.views.manifest.cloners;

import com.melsavel.model.IManifestElement;
import com.melsavel.model.sequencing.Objective;
import com.melsavel.model.sequencing.Objectives;
import com.melsavel.ui.Messages;
import com.melsavel.ui.views.manifest.Cloner;

public final class ObjectiveCloner extends Cloner
{
    @Override
    public final IManifestElement cloneElement(IManifestElement element)
    {
        return cloneObjective((Objective) element);
    }
    
    private Objective cloneObjective(Objective objective)
    {
        Objective clone = null;
        try {
            clone = objective.clone();
        }
        catch (CloneNotSupportedException e) { }
        // The cast requires the original objective to sit directly inside an Objectives container.
        assignCopyObjectiveId(clone, (Objectives) objective.getParent());
        return clone;
    }
    
    private static void assignCopyObjectiveId(Objective clone,
                                              Objectives objectives)
    {
        clone.setObjectiveId(objectives.getIdProvider().createUniqueId(
                clone.getObjectiveId() + "_" + Messages.copy)); //$NON-NLS-1$
    }
}

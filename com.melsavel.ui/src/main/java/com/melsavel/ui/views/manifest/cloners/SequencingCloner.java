/*
 * Copies a sequencing element and gives the copy a unique id from the root manifest's IdProvider.
 */
package com.melsavel.ui.views.manifest.cloners;

import com.melsavel.model.IManifestElement;
import com.melsavel.model.IdProvider;
import com.melsavel.model.sequencing.Sequencing;
import com.melsavel.ui.Messages;
import com.melsavel.ui.views.manifest.Cloner;

import org.eclipse.osgi.util.NLS;

public final class SequencingCloner extends Cloner
{
    @Override
    public final IManifestElement cloneElement(IManifestElement element)
    {
        return cloneSequencing((Sequencing) element);
    }
    
    private Sequencing cloneSequencing(Sequencing sequencing)
    {
        Sequencing clone = null;
        try {
            clone = sequencing.clone();
        }
        catch (CloneNotSupportedException e) { }
        assignCopyId(clone, sequencing.getRootManifest().getIdProvider());
        return clone;
    }
    
    private static void assignCopyId(Sequencing clone, IdProvider idProvider)
    {
        // A sequencing without an id gets a base made from the Messages.new_0 pattern bound with
        // Messages.sequencing plus a trailing space. One that has an id gets the old id, an
        // underscore and Messages.copy.
        clone.setId(idProvider.createUniqueId(clone.getId() == null ?
                NLS.bind(Messages.new_0, Messages.sequencing) + " " : //$NON-NLS-1$
                clone.getId() + "_" + Messages.copy)); //$NON-NLS-1$
    }
}

/*
 * Copies a resource and renames the copy with a unique id from the root manifest's IdProvider,
 * built from the old id, an underscore and Messages.copy. No exclude list is passed because only
 * the resource's own id changes.
 */
package com.melsavel.ui.views.manifest.cloners;

import com.melsavel.model.IManifestElement;
import com.melsavel.model.IdProvider;
import com.melsavel.model.Resource;
import com.melsavel.ui.Messages;
import com.melsavel.ui.views.manifest.Cloner;

public final class ResourceCloner extends Cloner
{
    @Override
    public final IManifestElement cloneElement(IManifestElement element)
    {
        return cloneResource((Resource) element);
    }
    
    private Resource cloneResource(Resource resource)
    {
        Resource clone = null;
        try {
            clone = resource.clone();
        }
        catch (CloneNotSupportedException e) { }
        assignCopyId(clone, resource.getRootManifest().getIdProvider());
        return clone;
    }
    
    private static void assignCopyId(Resource clone, IdProvider idProvider)
    {
        clone.setId(idProvider.createUniqueId(clone.getId() + "_" + Messages.copy)); //$NON-NLS-1$
    }
}

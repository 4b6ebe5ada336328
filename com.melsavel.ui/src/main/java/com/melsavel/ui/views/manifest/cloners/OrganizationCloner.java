/*
 * Copies an organization together with its tree of items and renames every id in the copy.
 * cloneOrganization clones the organization, then assignOrganizationIds renames it and hands each
 * direct child item to assignItemIds, which recurses through nested items. Every new id comes from
 * the root manifest's IdProvider, built as the old id plus an underscore plus Messages.copy.
 */
package com.melsavel.ui.views.manifest.cloners;

import com.melsavel.model.IManifestElement;
import com.melsavel.model.IdProvider;
import com.melsavel.model.Item;
import com.melsavel.model.Organization;
import com.melsavel.ui.Messages;
import com.melsavel.ui.views.manifest.Cloner;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class OrganizationCloner extends Cloner
{
    @Override
    public final IManifestElement cloneElement(IManifestElement element)
    {
        return cloneOrganization((Organization) element);
    }
    
    private Organization cloneOrganization(Organization org)
    {
        Organization clone = null;
        try {
            clone = org.clone();
        }
        catch (CloneNotSupportedException e) { }
        // One exclude list is shared across the whole walk, so each later createUniqueId call also
        // excludes ids already given to this copy's organization and items.
        assignOrganizationIds(clone,
                              org.getRootManifest().getIdProvider(),
                              new LinkedList<String>());
        return clone;
    }
    
    private void assignOrganizationIds(Organization clone,
                                       IdProvider idProvider,
                                       List<String> exclude)
    {
        // Assign copy id to organization
        clone.setId(idProvider.createUniqueId(clone.getId() + "_" + Messages.copy, exclude)); //$NON-NLS-1$
        // Recording the organization's new id first puts it in the exclusion list passed for every
        // item below it.
        exclude.add(clone.getId());
        
        // Assign copy ids to children items and their children.
        for (Iterator i = clone.getItems().iterator(); i.hasNext();) {
            Item item = (Item) i.next();
            assignItemIds(item, idProvider, exclude);
        }
    }
    
    private void assignItemIds(Item clone,
                               IdProvider idProvider,
                               List<String> exclude)
    {
        // Assign copy id to item
        clone.setId(idProvider.createUniqueId(clone.getId() + "_" + Messages.copy, exclude)); //$NON-NLS-1$
        // Added before the children are visited, so a child's new id is chosen with its parent's
        // new id already excluded.
        exclude.add(clone.getId());
        
        // Assign copy ids to children items and their children.
        for (Iterator i = clone.getItems().iterator(); i.hasNext();) {
            Item item = (Item) i.next();
            assignItemIds(item, idProvider, exclude);
        }
    }
}

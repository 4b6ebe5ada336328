/*
 * Copies a manifest item and gives the copy and every item beneath it a new id. cloneElement casts
 * to Item and calls cloneItem, which clones the item and then walks the copy's item tree. Each new
 * id comes from the root manifest's IdProvider, built from the old id, an underscore and
 * Messages.copy.
 */
package com.melsavel.ui.views.manifest.cloners;

import com.melsavel.model.IManifestElement;
import com.melsavel.model.IdProvider;
import com.melsavel.model.Item;
import com.melsavel.ui.Messages;
import com.melsavel.ui.views.manifest.Cloner;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class ItemCloner extends Cloner
{
    @Override
    public final IManifestElement cloneElement(IManifestElement element)
    {
        return cloneItem((Item) element);
    }
    
    private Item cloneItem(Item item)
    {
        Item clone = null;
        try {
            clone = item.clone();
        }
        catch (CloneNotSupportedException e) { }
        // The exclude list starts empty and collects each id given out in this pass, and it is
        // passed to every createUniqueId call so earlier ids from the same copy are excluded.
        assignCopyIds(clone, item.getRootManifest().getIdProvider(), new LinkedList<String>());
        return clone;
    }
    
    private void assignCopyIds(Item clone,
                               IdProvider idProvider,
                               List<String> exclude)
    {
        clone.setId(idProvider.createUniqueId(clone.getId() + "_" + Messages.copy, exclude)); //$NON-NLS-1$
        exclude.add(clone.getId());
        // Pre-order walk: item "a" with child "b" is renamed from base "a_" plus copy text first,
        // then "b_" plus copy text, with a's new id already excluded.
        for (Iterator i = clone.getItems().iterator(); i.hasNext();) {
            Item item = (Item) i.next();
            assignCopyIds(item, idProvider, exclude);
        }
    }
}

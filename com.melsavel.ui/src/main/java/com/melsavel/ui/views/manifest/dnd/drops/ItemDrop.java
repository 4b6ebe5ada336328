/*
 * Adds item-specific checks before the generic element rules. An item cannot be dropped on itself,
 * on top of an item that has a target resource, or anywhere inside its own subtree.
 */
package com.melsavel.ui.views.manifest.dnd.drops;

import com.melsavel.model.Item;
import com.melsavel.model.ItemContainer;

import org.eclipse.jface.viewers.ViewerDropAdapter;

public final class ItemDrop extends ElementDrop
{
    @Override
    public final boolean canDrop(Object[] source, Object target, int operation, int location)
    {
        Item item = (Item) source[0];
        if (target instanceof Item) {
            Item targetItem = (Item) target;
            if (targetItem == item) {
                return false;
            }
            if (location == ViewerDropAdapter.LOCATION_ON && 
                targetItem.getTargetResource() != null) {
                return false;
            }
            // An item must not be dropped into one of its own descendants
            ItemContainer parent;
            // Walks upward from the target through Item parents until it reaches a non-Item
            // container; meeting the dragged item on the way means the target is one of its
            // descendants.
            for (Item current = targetItem; (parent = (ItemContainer) current.getParent()) instanceof Item; current = (Item) parent) {
                if (parent == item) {
                    return false;
                }
            }
            if (location == ViewerDropAdapter.LOCATION_NONE) {
                return false;
            }
        }
        return super.canDrop(source, target, operation, location);
    }
}

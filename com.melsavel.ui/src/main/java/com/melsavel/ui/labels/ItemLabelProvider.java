/*
 * Labels items with their trimmed title, falling back to the item type label when there is no
 * title. It shows a different icon when the item has a target.
 */
package com.melsavel.ui.labels;

import com.melsavel.model.Item;

/**
 * Label provider for an item.
 */
public final class ItemLabelProvider extends BaseLabelProvider {

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getText(Object element) {

        Item item = (Item) element;
        String title = item.getTitle();
        // Only a null title falls back. A title of blank spaces is not null and trims to empty
        // text.
        if (title == null) {
            return getTypeLabel(element);
        }

        return title.trim();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getImagePath(Object element) {
        Item item = (Item) element;
        String imageLabel = "icons/item.gif";
        // A non-null target switches to the item_resource icon; otherwise the plain item icon is
        // kept.
        if (item.getTarget() != null) {
            imageLabel = "icons/item_resource.gif";
        }
        return imageLabel;
    }

    public final String getTypeLabel(Object element) {
        return com.melsavel.ui.Messages.item;
    }

}

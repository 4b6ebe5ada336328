/*
 * Adds an Item with a manifest-unique id to an item container through AddElementAction's factory
 * path.
 */
package com.melsavel.ui.actions;

import com.melsavel.model.Item;
import com.melsavel.model.ItemContainer;
import com.melsavel.model.Manifest;
import com.melsavel.ui.Messages;

import org.eclipse.osgi.util.NLS;

/**
 * An action to add a new item to an item container.
 */

public final class NewItemAction extends AddElementAction {

	public NewItemAction(final ItemContainer<?> container) {
		super(container,
			  new ElementFactory() {
				private Item createItem() {
					Manifest manifest = container.getRootManifest();
					Item item = new Item();
					// The id comes from the root manifest's id provider, seeded with the localized
					// new-item label.
					item.setId(manifest.getIdProvider().createUniqueId(NLS.bind(Messages.new_0, Messages.item)));
					// The title mirrors the id with underscores shown as spaces, so an id a_b
					// gives the title a b.
					item.setTitle(item.getId().replace('_', ' '));
					return item;
				}

				public final Object create() {
					return createItem();
				}
				
			  },
			  Messages.item, "icons/item.gif");
	}
	
}

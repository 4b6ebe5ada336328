package com.melsavel.model;

import com.melsavel.model.annotation.ChildElement;
import com.melsavel.model.metadata.IMetadataContainer;
import com.melsavel.model.sequencing.ISequencingContainer;
import com.melsavel.model.sequencing.Sequencing;

/**
 * An element holding items, metadata and a sequencing: an organization or an item.
 */
public abstract class ItemContainer<P> extends ManifestElement<P> implements IIdentifiedObject, IMetadataContainer,
		ISequencingContainer<P> {

	private String id;
	private String title;
	/**
	 * Child items get this container as their parent.
	 */
	private final ElementList<Item, ItemContainer> items = new ElementList<Item, ItemContainer>(this);
	private Metadata metadata;
	/**
	 * Holds at most one sequencing.
	 */
	private final ElementList<Sequencing, ISequencingContainer<?>> sequencings = new ElementList<Sequencing, ISequencingContainer<?>>(this, 1);

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		String old = this.id;
		this.id = id;
		firePropertyChange("id", old, id); //$NON-NLS-1$
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		String old = this.title;
		this.title = title;
		firePropertyChange("title", old, title); //$NON-NLS-1$
	}

	@ChildElement(type = Item.class)
	public ElementList<Item, ItemContainer> getItems() {
		return items;
	}

	@Override
	@ChildElement
	public Metadata getMetadata() {
		return metadata;
	}

	@Override
	public void setMetadata(Metadata metadata) {
		// The old metadata is passed before the field is reassigned.
		replaceChild(this.metadata, this.metadata = metadata);
	}

	@Override
	@ChildElement(type = Sequencing.class)
	public ElementList<Sequencing, ISequencingContainer<?>> getSequencings() {
		return sequencings;
	}
}

package com.melsavel.model.metadata;

import com.melsavel.model.ElementList;
import com.melsavel.model.ManifestElement;
import com.melsavel.model.annotation.ChildElement;

/**
 * A LOM duration: the ISO 8601 duration with an optional description.
 */
public abstract class DurationDescription<P> extends ManifestElement<P> implements IDescriptionContainer<P> {

	private DurationValue duration;
	private final ElementList<Description, IDescriptionContainer<?>> descriptions = new ElementList<>(this, 1);

	@ChildElement
	public DurationValue getDuration() {
		return duration;
	}

	public void setDuration(DurationValue duration) {
		// The old duration is read before the assignment stores the new one.
		replaceChild(this.duration, this.duration = duration);
	}

	@ChildElement(type = Description.class)
	public ElementList<Description, IDescriptionContainer<?>> getDescriptions() {
		return descriptions;
	}
}

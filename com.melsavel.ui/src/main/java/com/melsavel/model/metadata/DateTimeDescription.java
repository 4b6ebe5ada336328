package com.melsavel.model.metadata;

import com.melsavel.model.ElementList;
import com.melsavel.model.ManifestElement;
import com.melsavel.model.annotation.ChildElement;

/**
 * A LOM dateTime: the date and time with an optional description.
 */
public abstract class DateTimeDescription<P> extends ManifestElement<P> implements IDescriptionContainer<P> {

	private DateTime dateTime;
	private final ElementList<Description, IDescriptionContainer<?>> descriptions = new ElementList<>(this, 1);

	@ChildElement
	public DateTime getDateTime() {
		return dateTime;
	}

	public void setDateTime(DateTime dateTime) {
		// The old dateTime is read before the assignment stores the new one.
		replaceChild(this.dateTime, this.dateTime = dateTime);
	}

	@ChildElement(type = Description.class)
	public ElementList<Description, IDescriptionContainer<?>> getDescriptions() {
		return descriptions;
	}
}

package com.melsavel.model.metadata;

import com.melsavel.model.ElementList;
import com.melsavel.model.ManifestElement;
import com.melsavel.model.annotation.ChildElement;

/**
 * A LOM annotation: a list of entities, a single date child and a list of descriptions.
 */
public class Annotation extends ManifestElement<Lom>
		implements IEntityContainer<Lom>, IDescriptionContainer<Lom> {

	private final ElementList<Entity, IEntityContainer<?>> entities = new ElementList<>(this, 1);
	private Date date;
	private final ElementList<Description, IDescriptionContainer<?>> descriptions = new ElementList<>(this, 1);

	@ChildElement(type = Entity.class)
	public ElementList<Entity, IEntityContainer<?>> getEntities() {
		return entities;
	}

	@ChildElement
	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		// The old date is read before the assignment, so replaceChild gets both old and new.
		replaceChild(this.date, this.date = date);
	}

	@ChildElement(type = Description.class)
	public ElementList<Description, IDescriptionContainer<?>> getDescriptions() {
		return descriptions;
	}
}

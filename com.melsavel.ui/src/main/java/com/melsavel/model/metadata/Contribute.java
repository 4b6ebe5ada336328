package com.melsavel.model.metadata;

import com.melsavel.model.ElementList;
import com.melsavel.model.ManifestElement;
import com.melsavel.model.annotation.ChildElement;

/**
 * Its parent can be any IContributeContainer. Role and date are single children, and entities form
 * a list.
 */
public class Contribute extends ManifestElement<IContributeContainer<?>>
		implements IEntityContainer<IContributeContainer<?>> {

	private Role role;
	private final ElementList<Entity, IEntityContainer<?>> entities = new ElementList<>(this);
	private Date date;

	@ChildElement
	public Role getRole() {
		return role;
	}

	public void setRole(Role role) {
		replaceChild(this.role, this.role = role);
	}

	@ChildElement(type = Entity.class)
	public ElementList<Entity, IEntityContainer<?>> getEntities() {
		return entities;
	}

	@ChildElement
	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		// The old date is read before the assignment stores the new one.
		replaceChild(this.date, this.date = date);
	}
}

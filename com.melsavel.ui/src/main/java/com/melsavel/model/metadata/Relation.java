package com.melsavel.model.metadata;

import com.melsavel.model.ElementList;
import com.melsavel.model.ManifestElement;
import com.melsavel.model.annotation.ChildElement;

public class Relation extends ManifestElement<Lom> {

	private Kind kind;
	/**
	 * The resources of this relation, kept in list order; the kind above is a single child.
	 */
	private final ElementList<Resource, Relation> resources = new ElementList<>(this);

	@ChildElement
	public Kind getKind() {
		return kind;
	}

	public void setKind(Kind kind) {
		// Old kind first, then the new one, read before the field changes.
		replaceChild(this.kind, this.kind = kind);
	}

	@ChildElement(type = Resource.class)
	public ElementList<Resource, Relation> getResources() {
		return resources;
	}
}

package com.melsavel.model.metadata;

import com.melsavel.model.ElementList;
import com.melsavel.model.ManifestElement;
import com.melsavel.model.annotation.ChildElement;

/**
 * The resource a LOM relation points to.
 */
public class Resource extends ManifestElement<Relation>
		implements IIdentifierContainer<Relation>, IDescriptionContainer<Relation> {

	/**
	 * Parent type is the interface, so Identifier works under both Resource and MetaMetadata.
	 */
	private final ElementList<Identifier, IIdentifierContainer<?>> identifiers = new ElementList<>(this);
	/**
	 * Parent type is the interface, so Description works under both Resource and Rights.
	 */
	private final ElementList<Description, IDescriptionContainer<?>> descriptions = new ElementList<>(this);

	@ChildElement(type = Identifier.class)
	public ElementList<Identifier, IIdentifierContainer<?>> getIdentifiers() {
		return identifiers;
	}

	@ChildElement(type = Description.class)
	public ElementList<Description, IDescriptionContainer<?>> getDescriptions() {
		return descriptions;
	}
}

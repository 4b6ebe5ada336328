package com.melsavel.model.metadata;

import com.melsavel.model.ElementList;
import com.melsavel.model.ManifestElement;
import com.melsavel.model.annotation.ChildElement;

public class Requirement extends ManifestElement<Technical> {

	/**
	 * Each OrComposite is one alternative platform requirement, held in list order.
	 */
	private final ElementList<OrComposite, Requirement> orComposites = new ElementList<>(this);

	@ChildElement(type = OrComposite.class)
	public ElementList<OrComposite, Requirement> getOrComposites() {
		return orComposites;
	}
}

package com.melsavel.model.metadata;

import com.melsavel.model.ElementList;
import com.melsavel.model.ManifestElement;
import com.melsavel.model.annotation.ChildElement;

public class Rights extends ManifestElement<Lom> implements IDescriptionContainer<Lom> {

	private Cost cost;
	private CopyrightAndOtherRestrictions copyrightAndOtherRestrictions;
	/**
	 * Built with 1 as a second argument, like MetaMetadata's languages; the other lists shown use
	 * one argument.
	 */
	private final ElementList<Description, IDescriptionContainer<?>> descriptions = new ElementList<>(this, 1);

	@ChildElement
	public Cost getCost() {
		return cost;
	}

	public void setCost(Cost cost) {
		// The old cost is read before the assignment, so it is passed first; null leaves no cost.
		replaceChild(this.cost, this.cost = cost);
	}

	@ChildElement
	public CopyrightAndOtherRestrictions getCopyrightAndOtherRestrictions() {
		return copyrightAndOtherRestrictions;
	}

	public void setCopyrightAndOtherRestrictions(CopyrightAndOtherRestrictions copyrightAndOtherRestrictions) {
		// Old value first, new value second, by left-to-right argument evaluation.
		replaceChild(this.copyrightAndOtherRestrictions, this.copyrightAndOtherRestrictions = copyrightAndOtherRestrictions);
	}

	@ChildElement(type = Description.class)
	public ElementList<Description, IDescriptionContainer<?>> getDescriptions() {
		return descriptions;
	}
}

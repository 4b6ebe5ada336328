package com.melsavel.model.metadata;

import com.melsavel.model.ElementList;
import com.melsavel.model.ManifestElement;
import com.melsavel.model.annotation.ChildElement;

/**
 * A LOM classification: a single purpose child plus lists of taxon paths, descriptions and
 * keywords, all linked to this element.
 */
public class Classification extends ManifestElement<Lom>
		implements IDescriptionContainer<Lom>, IKeywordContainer<Lom> {

	private Purpose purpose;
	private final ElementList<TaxonPath, Classification> taxonPaths = new ElementList<>(this);
	private final ElementList<Description, IDescriptionContainer<?>> descriptions = new ElementList<>(this, 1);
	private final ElementList<Keyword, IKeywordContainer<?>> keywords = new ElementList<>(this);

	@ChildElement
	public Purpose getPurpose() {
		return purpose;
	}

	public void setPurpose(Purpose purpose) {
		// The old purpose is read before the assignment stores the new one.
		replaceChild(this.purpose, this.purpose = purpose);
	}

	@ChildElement(type = TaxonPath.class)
	public ElementList<TaxonPath, Classification> getTaxonPaths() {
		return taxonPaths;
	}

	@ChildElement(type = Description.class)
	public ElementList<Description, IDescriptionContainer<?>> getDescriptions() {
		return descriptions;
	}

	@ChildElement(type = Keyword.class)
	public ElementList<Keyword, IKeywordContainer<?>> getKeywords() {
		return keywords;
	}
}

package com.melsavel.model.metadata;

import com.melsavel.model.ElementList;
import com.melsavel.model.ManifestElement;
import com.melsavel.model.annotation.ChildElement;

public class TaxonPath extends ManifestElement<Classification> {

	private TaxonPathSource source;
	/**
	 * The list order is the order of the path.
	 */
	private final ElementList<Taxon, TaxonPath> taxons = new ElementList<>(this);

	@ChildElement
	public TaxonPathSource getSource() {
		return source;
	}

	public void setSource(TaxonPathSource source) {
		// The old source is read before the assignment, so replaceChild gets it first.
		replaceChild(this.source, this.source = source);
	}

	@ChildElement(type = Taxon.class)
	public ElementList<Taxon, TaxonPath> getTaxons() {
		return taxons;
	}
}

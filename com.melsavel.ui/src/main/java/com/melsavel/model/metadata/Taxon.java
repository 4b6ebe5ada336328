package com.melsavel.model.metadata;

import com.melsavel.model.ManifestElement;
import com.melsavel.model.annotation.ChildElement;

/**
 * Parent is TaxonPath; its id and entry are single children.
 */
public class Taxon extends ManifestElement<TaxonPath> {

	private TaxonId id;
	private TaxonEntry entry;

	@ChildElement
	public TaxonId getId() {
		return id;
	}

	public void setId(TaxonId id) {
		// The old id is read before the assignment replaces it, so it is passed first.
		replaceChild(this.id, this.id = id);
	}

	@ChildElement
	public TaxonEntry getEntry() {
		return entry;
	}

	public void setEntry(TaxonEntry entry) {
		// Old entry first, then the new one.
		replaceChild(this.entry, this.entry = entry);
	}
}

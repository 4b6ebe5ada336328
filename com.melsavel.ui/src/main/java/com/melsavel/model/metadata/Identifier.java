package com.melsavel.model.metadata;

import com.melsavel.model.ManifestElement;
import com.melsavel.model.annotation.ChildElement;

/**
 * Owned by any IIdentifierContainer, such as MetaMetadata or Resource.
 */
public class Identifier extends ManifestElement<IIdentifierContainer<?>> {

	private Catalog catalog;
	private Entry entry;

	@ChildElement
	public Catalog getCatalog() {
		return catalog;
	}

	public void setCatalog(Catalog catalog) {
		// Arguments are evaluated left to right, so replaceChild receives the old catalog first
		// and the new one second.
		replaceChild(this.catalog, this.catalog = catalog);
	}

	@ChildElement
	public Entry getEntry() {
		return entry;
	}

	public void setEntry(Entry entry) {
		// Old entry first, new entry second, as in setCatalog.
		replaceChild(this.entry, this.entry = entry);
	}
}

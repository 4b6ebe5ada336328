package com.melsavel.model.metadata;

import static com.melsavel.model.metadata.MetadataVocabularies.*;

public class Structure extends SourceValue<General> {

	public Structure() {
		// Derived terms are "atomic", "collection", "networked", "hierarchical" and "linear".
		super(ATOMIC, COLLECTION, NETWORKED, HIERARCHICAL, LINEAR);
	}
}

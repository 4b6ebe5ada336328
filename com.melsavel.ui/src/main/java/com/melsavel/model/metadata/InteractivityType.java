package com.melsavel.model.metadata;

import static com.melsavel.model.metadata.MetadataVocabularies.*;

public class InteractivityType extends SourceValue<Educational> {

	public InteractivityType() {
		// Derived terms are "active", "expositive" and "mixed".
		super(ACTIVE, EXPOSITIVE, MIXED);
	}
}

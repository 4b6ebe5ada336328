package com.melsavel.model.metadata;

import static com.melsavel.model.metadata.MetadataVocabularies.*;

public class Status extends SourceValue<LifeCycle> {

	public Status() {
		// Derived terms are "draft", "final", "revised" and "unavailable".
		super(DRAFT, FINAL, REVISED, UNAVAILABLE);
	}
}

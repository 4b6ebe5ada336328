package com.melsavel.model.metadata;

import static com.melsavel.model.metadata.MetadataVocabularies.*;

/**
 * Rights value built with the constants YES and NO.
 */
public class Cost extends SourceValue<Rights> {

	public Cost() {
		super(YES, NO);
	}
}

package com.melsavel.model.metadata;

import static com.melsavel.model.metadata.MetadataVocabularies.*;

/**
 * Context under Educational, built with four vocabulary constants.
 */
public class Context extends SourceValue<Educational> {

	public Context() {
		super(SCHOOL, HIGHER_EDUCATION, TRAINING, OTHER);
	}
}

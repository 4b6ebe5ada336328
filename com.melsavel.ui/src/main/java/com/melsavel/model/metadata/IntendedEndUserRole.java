package com.melsavel.model.metadata;

import static com.melsavel.model.metadata.MetadataVocabularies.*;

public class IntendedEndUserRole extends SourceValue<Educational> {

	public IntendedEndUserRole() {
		// AUTHOR is the same constant that Role uses; its term is "author".
		super(TEACHER, AUTHOR, LEARNER, MANAGER);
	}
}

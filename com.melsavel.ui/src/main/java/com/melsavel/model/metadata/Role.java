package com.melsavel.model.metadata;

import static com.melsavel.model.metadata.MetadataVocabularies.*;

public class Role extends SourceValue<Contribute> {

	public Role() {
		// AUTHOR is the same constant IntendedEndUserRole uses; its term is "author" in both
		// vocabularies.
		super(AUTHOR, PUBLISHER, UNKNOWN, INITIATOR, TERMINATOR, VALIDATOR, EDITOR, GRAPHICAL_DESIGNER,
				TECHNICAL_IMPLEMENTER, CONTENT_PROVIDER, TECHNICAL_VALIDATOR, EDUCATIONAL_VALIDATOR, SCRIPT_WRITER,
				INSTRUCTIONAL_DESIGNER, SUBJECT_MATTER_EXPERT, CREATOR);
	}
}

package com.melsavel.model.metadata;

import static com.melsavel.model.metadata.MetadataVocabularies.*;

public class Purpose extends SourceValue<Classification> {

	public Purpose() {
		// EDUCATIONAL_OBJECTIVE becomes "educational objective" through the enum's derived term.
		super(DISCIPLINE, IDEA, PREREQUISITE, EDUCATIONAL_OBJECTIVE, ACCESSIBILITY_RESTRICTIONS,
				EDUCATIONAL_LEVEL, SKILL_LEVEL, SECURITY_LEVEL, COMPETENCY);
	}
}

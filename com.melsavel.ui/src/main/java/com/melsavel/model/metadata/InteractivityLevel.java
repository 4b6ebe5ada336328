package com.melsavel.model.metadata;

import static com.melsavel.model.metadata.MetadataVocabularies.*;

public class InteractivityLevel extends SourceValue<Educational> {

	public InteractivityLevel() {
		// Same five-step scale and constants as SemanticDensity, from "very low" to "very high".
		super(VERY_LOW, LOW, MEDIUM, HIGH, VERY_HIGH);
	}
}

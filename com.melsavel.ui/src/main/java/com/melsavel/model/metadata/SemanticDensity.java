package com.melsavel.model.metadata;

import static com.melsavel.model.metadata.MetadataVocabularies.*;

public class SemanticDensity extends SourceValue<Educational> {

	public SemanticDensity() {
		// Same constants and terms as InteractivityLevel.
		super(VERY_LOW, LOW, MEDIUM, HIGH, VERY_HIGH);
	}
}

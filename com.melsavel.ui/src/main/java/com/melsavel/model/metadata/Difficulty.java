package com.melsavel.model.metadata;

import static com.melsavel.model.metadata.MetadataVocabularies.*;

/**
 * Difficulty under Educational, built with five constants from easiest to hardest.
 */
public class Difficulty extends SourceValue<Educational> {

	public Difficulty() {
		super(VERY_EASY, EASY, MEDIUM, DIFFICULT, VERY_DIFFICULT);
	}
}

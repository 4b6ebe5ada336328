package com.melsavel.model.metadata;

import static com.melsavel.model.metadata.MetadataVocabularies.*;

/**
 * Aggregation level under General, built with LEVEL_1 to LEVEL_4.
 */
public class AggregationLevel extends SourceValue<General> {

	public AggregationLevel() {
		super(LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4);
	}
}

package com.melsavel.model.metadata;

import static com.melsavel.model.metadata.MetadataVocabularies.*;

/**
 * Rights value built with the constants YES and NO.
 */
public class CopyrightAndOtherRestrictions extends SourceValue<Rights> {

	public CopyrightAndOtherRestrictions() {
		super(YES, NO);
	}
}

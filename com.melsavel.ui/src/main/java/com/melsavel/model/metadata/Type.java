package com.melsavel.model.metadata;

import static com.melsavel.model.metadata.MetadataVocabularies.*;

public class Type extends SourceValue<OrComposite> {

	public Type() {
		// Only two terms are allowed: "operating system" and "browser".
		super(OPERATING_SYSTEM, BROWSER);
	}
}

package com.melsavel.model.metadata;

import static com.melsavel.model.metadata.MetadataVocabularies.*;

public class Kind extends SourceValue<Relation> {

	public Kind() {
		// Derived terms keep no spaces, so ISPARTOF gives "ispartof".
		super(ISPARTOF, HASPART, ISVERSIONOF, HASVERSION, ISFORMATOF, HASFORMAT, REFERENCES,
				ISREFERENCEDBY, ISBASEDON, ISBASISFOR, REQUIRES, ISREQUIREDBY);
	}
}

package com.melsavel.model.metadata;

import static com.melsavel.model.metadata.MetadataVocabularies.*;

public class Name extends SourceValue<OrComposite> {

	public Name() {
		// MS_INTERNET_EXPLORER has an explicit term that mixes a hyphen and a space.
		super(PC_DOS, MS_WINDOWS, MACOS, UNIX, MULTI_OS, NONE, ANY, NETSCAPE_COMMUNICATOR,
				MS_INTERNET_EXPLORER, OPERA, AMAYA);
	}
}

package com.melsavel.model.metadata;

import com.melsavel.model.Metadata;

/**
 * An element that can hold a metadata element.
 */
public interface IMetadataContainer {

	/**
	 * A single child, not a list, and this interface does not extend IManifestElement.
	 */
	Metadata getMetadata();

	void setMetadata(Metadata metadata);
}

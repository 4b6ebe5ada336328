package com.melsavel.model.metadata;

import com.melsavel.model.ElementList;
import com.melsavel.model.IManifestElement;

/**
 * Lets any implementer own Contribute children, whatever its own parent P.
 */
public interface IContributeContainer<P> extends IManifestElement<P> {

	/**
	 * Parent type is this interface, so LifeCycle and MetaMetadata can both hold Contribute.
	 */
	ElementList<Contribute, IContributeContainer<?>> getContributes();
}

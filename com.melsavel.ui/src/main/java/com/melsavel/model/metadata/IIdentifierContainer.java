package com.melsavel.model.metadata;

import com.melsavel.model.ElementList;
import com.melsavel.model.IManifestElement;

/**
 * Lets any implementer own Identifier children, whatever its own parent P.
 */
public interface IIdentifierContainer<P> extends IManifestElement<P> {

	/**
	 * Parent type is this interface, so MetaMetadata and Resource can both hold Identifier.
	 */
	ElementList<Identifier, IIdentifierContainer<?>> getIdentifiers();
}

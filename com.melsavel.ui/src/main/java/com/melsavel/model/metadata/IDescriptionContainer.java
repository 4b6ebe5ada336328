package com.melsavel.model.metadata;

import com.melsavel.model.ElementList;
import com.melsavel.model.IManifestElement;

/**
 * Lets any implementer own Description children, whatever its own parent P.
 */
public interface IDescriptionContainer<P> extends IManifestElement<P> {

	/**
	 * Parent type is this interface, so Rights and Resource can both hold Description.
	 */
	ElementList<Description, IDescriptionContainer<?>> getDescriptions();
}

package com.melsavel.model.metadata;

import com.melsavel.model.ElementList;
import com.melsavel.model.IManifestElement;

/**
 * Lets any implementer own Keyword children, whatever its own parent P.
 */
public interface IKeywordContainer<P> extends IManifestElement<P> {

	ElementList<Keyword, IKeywordContainer<?>> getKeywords();
}

package com.melsavel.model.metadata;

import com.melsavel.model.ElementList;
import com.melsavel.model.IManifestElement;

/**
 * Lets any implementer own Langstring children, whatever its own parent P.
 */
public interface ILangstringContainer<P> extends IManifestElement<P> {

	ElementList<Langstring, ILangstringContainer<?>> getLangstrings();
}

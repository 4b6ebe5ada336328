package com.melsavel.model.metadata;

import com.melsavel.model.ElementList;
import com.melsavel.model.IManifestElement;

/**
 * Lets any implementer own Language children, whatever its own parent P.
 */
public interface ILanguageContainer<P> extends IManifestElement<P> {

	ElementList<Language, ILanguageContainer<?>> getLanguages();
}

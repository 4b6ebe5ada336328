package com.melsavel.model.metadata;

import com.melsavel.model.ElementList;
import com.melsavel.model.ManifestElement;
import com.melsavel.model.annotation.ChildElement;

/**
 * A LOM langString: the same text in one or more languages.
 */
public abstract class MultiLangstringContainer<P> extends ManifestElement<P>
		implements ILangstringContainer<P> {

	/**
	 * Typed by ILangstringContainer, so every subclass owns Langstring children whatever its
	 * parent P.
	 */
	private final ElementList<Langstring, ILangstringContainer<?>> langstrings = new ElementList<>(this);

	/**
	 * The type attribute names the element class, which erasure hides at run time.
	 */
	@ChildElement(type = Langstring.class)
	public ElementList<Langstring, ILangstringContainer<?>> getLangstrings() {
		return langstrings;
	}
}

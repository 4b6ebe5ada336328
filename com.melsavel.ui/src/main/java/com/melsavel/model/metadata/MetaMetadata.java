package com.melsavel.model.metadata;

import com.melsavel.model.ElementList;
import com.melsavel.model.ManifestElement;
import com.melsavel.model.annotation.ChildElement;

/**
 * Implements three container interfaces so Identifier, Contribute and Language children can take
 * it as their parent.
 */
public class MetaMetadata extends ManifestElement<Lom>
		implements IIdentifierContainer<Lom>, IContributeContainer<Lom>, ILanguageContainer<Lom> {

	private final ElementList<Identifier, IIdentifierContainer<?>> identifiers = new ElementList<>(this);
	private final ElementList<Contribute, IContributeContainer<?>> contributes = new ElementList<>(this);
	private final ElementList<MetadataSchema, MetaMetadata> metadataSchemas = new ElementList<>(this);
	/**
	 * This is the only list here built with a second argument, 1; the other three use the
	 * one-argument constructor.
	 */
	private final ElementList<Language, ILanguageContainer<?>> languages = new ElementList<>(this, 1);

	/**
	 * The type attribute names the element class, which erasure hides at run time.
	 */
	@ChildElement(type = Identifier.class)
	public ElementList<Identifier, IIdentifierContainer<?>> getIdentifiers() {
		return identifiers;
	}

	@ChildElement(type = Contribute.class)
	public ElementList<Contribute, IContributeContainer<?>> getContributes() {
		return contributes;
	}

	@ChildElement(type = MetadataSchema.class)
	public ElementList<MetadataSchema, MetaMetadata> getMetadataSchemas() {
		return metadataSchemas;
	}

	@ChildElement(type = Language.class)
	public ElementList<Language, ILanguageContainer<?>> getLanguages() {
		return languages;
	}
}

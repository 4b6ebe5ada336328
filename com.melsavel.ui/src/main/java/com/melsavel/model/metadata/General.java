package com.melsavel.model.metadata;

import com.melsavel.model.ElementList;
import com.melsavel.model.ManifestElement;
import com.melsavel.model.annotation.ChildElement;

/**
 * LOM general data. Title, structure and aggregation level are single children. Identifiers,
 * languages, descriptions, keywords and coverages are ElementLists owned by this element, so clone
 * copies them as children.
 */
public class General extends ManifestElement<Lom>
		implements IIdentifierContainer<Lom>, IDescriptionContainer<Lom>, IKeywordContainer<Lom>, ILanguageContainer<Lom> {

	private final ElementList<Identifier, IIdentifierContainer<?>> identifiers = new ElementList<>(this);
	private Title title;
	private final ElementList<Language, ILanguageContainer<?>> languages = new ElementList<>(this);
	private final ElementList<Description, IDescriptionContainer<?>> descriptions = new ElementList<>(this);
	private final ElementList<Keyword, IKeywordContainer<?>> keywords = new ElementList<>(this);
	private final ElementList<Coverage, General> coverages = new ElementList<>(this);
	private Structure structure;
	private AggregationLevel aggregationLevel;

	@ChildElement(type = Identifier.class)
	public ElementList<Identifier, IIdentifierContainer<?>> getIdentifiers() {
		return identifiers;
	}

	@ChildElement
	public Title getTitle() {
		return title;
	}

	public void setTitle(Title title) {
		// The old title is read before the assignment, so replaceChild unlinks it and links the
		// new one.
		replaceChild(this.title, this.title = title);
	}

	@ChildElement(type = Language.class)
	public ElementList<Language, ILanguageContainer<?>> getLanguages() {
		return languages;
	}

	@ChildElement(type = Description.class)
	public ElementList<Description, IDescriptionContainer<?>> getDescriptions() {
		return descriptions;
	}

	@ChildElement(type = Keyword.class)
	public ElementList<Keyword, IKeywordContainer<?>> getKeywords() {
		return keywords;
	}

	@ChildElement(type = Coverage.class)
	public ElementList<Coverage, General> getCoverages() {
		return coverages;
	}

	@ChildElement
	public Structure getStructure() {
		return structure;
	}

	public void setStructure(Structure structure) {
		// Setting null unlinks the old structure and fires only REMOVED.
		replaceChild(this.structure, this.structure = structure);
	}

	@ChildElement
	public AggregationLevel getAggregationLevel() {
		return aggregationLevel;
	}

	public void setAggregationLevel(AggregationLevel aggregationLevel) {
		// Setting the same instance again fires no event.
		replaceChild(this.aggregationLevel, this.aggregationLevel = aggregationLevel);
	}
}

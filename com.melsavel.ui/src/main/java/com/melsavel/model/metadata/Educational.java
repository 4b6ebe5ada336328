package com.melsavel.model.metadata;

import com.melsavel.model.ElementList;
import com.melsavel.model.ManifestElement;
import com.melsavel.model.annotation.ChildElement;

/**
 * LOM educational data. The five single-valued properties are child elements set through
 * replaceChild. The list properties are ElementLists owned by this element, so clone copies them
 * as children.
 */
public class Educational extends ManifestElement<Lom>
		implements IDescriptionContainer<Lom>, ILanguageContainer<Lom> {

	private InteractivityType interactivityType;
	private final ElementList<LearningResourceType, Educational> learningResourceTypes = new ElementList<>(this);
	private InteractivityLevel interactivityLevel;
	private SemanticDensity semanticDensity;
	private final ElementList<IntendedEndUserRole, Educational> intendedEndUserRoles = new ElementList<>(this);
	private final ElementList<Context, Educational> contexts = new ElementList<>(this);
	private final ElementList<TypicalAgeRange, Educational> typicalAgeRanges = new ElementList<>(this);
	private Difficulty difficulty;
	private TypicalLearningTime typicalLearningTime;
	private final ElementList<Description, IDescriptionContainer<?>> descriptions = new ElementList<>(this);
	private final ElementList<Language, ILanguageContainer<?>> languages = new ElementList<>(this);

	@ChildElement
	public InteractivityType getInteractivityType() {
		return interactivityType;
	}

	public void setInteractivityType(InteractivityType interactivityType) {
		// Each single-child setter reads the old child before the assignment, so replaceChild
		// unlinks the old child, links the new one and fires both events.
		replaceChild(this.interactivityType, this.interactivityType = interactivityType);
	}

	@ChildElement(type = LearningResourceType.class)
	public ElementList<LearningResourceType, Educational> getLearningResourceTypes() {
		return learningResourceTypes;
	}

	@ChildElement
	public InteractivityLevel getInteractivityLevel() {
		return interactivityLevel;
	}

	public void setInteractivityLevel(InteractivityLevel interactivityLevel) {
		replaceChild(this.interactivityLevel, this.interactivityLevel = interactivityLevel);
	}

	@ChildElement
	public SemanticDensity getSemanticDensity() {
		return semanticDensity;
	}

	public void setSemanticDensity(SemanticDensity semanticDensity) {
		replaceChild(this.semanticDensity, this.semanticDensity = semanticDensity);
	}

	@ChildElement(type = IntendedEndUserRole.class)
	public ElementList<IntendedEndUserRole, Educational> getIntendedEndUserRoles() {
		return intendedEndUserRoles;
	}

	@ChildElement(type = Context.class)
	public ElementList<Context, Educational> getContexts() {
		return contexts;
	}

	@ChildElement(type = TypicalAgeRange.class)
	public ElementList<TypicalAgeRange, Educational> getTypicalAgeRanges() {
		return typicalAgeRanges;
	}

	@ChildElement
	public Difficulty getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(Difficulty difficulty) {
		replaceChild(this.difficulty, this.difficulty = difficulty);
	}

	@ChildElement
	public TypicalLearningTime getTypicalLearningTime() {
		return typicalLearningTime;
	}

	public void setTypicalLearningTime(TypicalLearningTime typicalLearningTime) {
		// Setting null unlinks the old learning time and fires only REMOVED.
		replaceChild(this.typicalLearningTime, this.typicalLearningTime = typicalLearningTime);
	}

	@ChildElement(type = Description.class)
	public ElementList<Description, IDescriptionContainer<?>> getDescriptions() {
		return descriptions;
	}

	@ChildElement(type = Language.class)
	public ElementList<Language, ILanguageContainer<?>> getLanguages() {
		return languages;
	}
}

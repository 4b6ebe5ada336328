package com.melsavel.model.metadata;

import java.util.Locale;

/**
 * The terms of the LOMv1.0 vocabularies (IEEE 1484.12.1).
 */
public enum MetadataVocabularies {
	// general.structure, general.aggregationLevel
	ATOMIC, COLLECTION, NETWORKED, HIERARCHICAL, LINEAR,
	/**
	 * Explicit terms where the derived form would differ; LEVEL_1 would otherwise give "level 1"
	 * rather than "1".
	 */
	LEVEL_1("1"), LEVEL_2("2"), LEVEL_3("3"), LEVEL_4("4"),
	// lifeCycle.status, contribute.role
	DRAFT, FINAL, REVISED, UNAVAILABLE,
	/**
	 * Constants are shared between vocabularies. AUTHOR also serves intendedEndUserRole, and
	 * VERY_LOW to VERY_HIGH serve two scales.
	 */
	AUTHOR, PUBLISHER, UNKNOWN, INITIATOR, TERMINATOR, VALIDATOR, EDITOR, GRAPHICAL_DESIGNER, TECHNICAL_IMPLEMENTER,
	CONTENT_PROVIDER, TECHNICAL_VALIDATOR, EDUCATIONAL_VALIDATOR, SCRIPT_WRITER, INSTRUCTIONAL_DESIGNER,
	SUBJECT_MATTER_EXPERT, CREATOR,
	// orComposite.type, orComposite.name
	OPERATING_SYSTEM, BROWSER,
	/**
	 * Explicit values keep hyphens such as "pc-dos", which the underscore rule cannot produce.
	 */
	PC_DOS("pc-dos"), MS_WINDOWS("ms-windows"), MACOS, UNIX, MULTI_OS("multi-os"), NONE, ANY, NETSCAPE_COMMUNICATOR,
	MS_INTERNET_EXPLORER("ms-internet explorer"), OPERA, AMAYA,
	// educational
	ACTIVE, EXPOSITIVE, MIXED,
	EXERCISE, SIMULATION, QUESTIONNAIRE, DIAGRAM, FIGURE, GRAPH, INDEX, SLIDE, TABLE, NARRATIVE_TEXT, EXAM, EXPERIMENT,
	PROBLEM_STATEMENT, SELF_ASSESSMENT, LECTURE,
	VERY_LOW, LOW, MEDIUM, HIGH, VERY_HIGH,
	TEACHER, LEARNER, MANAGER,
	SCHOOL, HIGHER_EDUCATION, TRAINING, OTHER,
	VERY_EASY, EASY, DIFFICULT, VERY_DIFFICULT,
	// rights.cost, rights.copyrightAndOtherRestrictions
	YES, NO,
	// relation.kind
	ISPARTOF, HASPART, ISVERSIONOF, HASVERSION, ISFORMATOF, HASFORMAT, REFERENCES, ISREFERENCEDBY, ISBASEDON,
	ISBASISFOR, REQUIRES, ISREQUIREDBY,
	// classification.purpose
	DISCIPLINE, IDEA, PREREQUISITE, EDUCATIONAL_OBJECTIVE, ACCESSIBILITY_RESTRICTIONS, EDUCATIONAL_LEVEL, SKILL_LEVEL,
	SECURITY_LEVEL, COMPETENCY;

	private final String value;

	MetadataVocabularies() {
		// The term is the name in lower case with underscores turned into spaces, so
		// NARRATIVE_TEXT gives "narrative text". Locale.ENGLISH keeps INDEX as "index" under a
		// Turkish default locale.
		value = name().toLowerCase(Locale.ENGLISH).replace('_', ' ');
	}

	MetadataVocabularies(String value) {
		this.value = value;
	}

	/** The term as the manifest writes it. */
	public String getValue() {
		return value;
	}
}

package com.melsavel.model.metadata;

import static com.melsavel.model.metadata.MetadataVocabularies.*;

public class LearningResourceType extends SourceValue<Educational> {

	public LearningResourceType() {
		// NARRATIVE_TEXT and SELF_ASSESSMENT become "narrative text" and "self assessment".
		super(EXERCISE, SIMULATION, QUESTIONNAIRE, DIAGRAM, FIGURE, GRAPH, INDEX, SLIDE, TABLE,
				NARRATIVE_TEXT, EXAM, EXPERIMENT, PROBLEM_STATEMENT, SELF_ASSESSMENT, LECTURE);
	}
}

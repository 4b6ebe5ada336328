package com.melsavel.model.sequencing;

import com.melsavel.model.ElementList;
import com.melsavel.model.ManifestElement;
import com.melsavel.model.annotation.ChildElement;

/**
 * imsss:sequencingRules.
 */
public class SequencingRules extends ManifestElement<Sequencing> {

	private final ElementList<PreConditionRule, SequencingRules> preConditionRules = new ElementList<PreConditionRule, SequencingRules>(this);
	private final ElementList<ExitConditionRule, SequencingRules> exitConditionRules = new ElementList<ExitConditionRule, SequencingRules>(this);
	private final ElementList<PostConditionRule, SequencingRules> postConditionRules = new ElementList<PostConditionRule, SequencingRules>(this);

	@ChildElement(type = PreConditionRule.class)
	public ElementList<PreConditionRule, SequencingRules> getPreConditionRules() {
		return preConditionRules;
	}

	@ChildElement(type = ExitConditionRule.class)
	public ElementList<ExitConditionRule, SequencingRules> getExitConditionRules() {
		return exitConditionRules;
	}

	@ChildElement(type = PostConditionRule.class)
	public ElementList<PostConditionRule, SequencingRules> getPostConditionRules() {
		return postConditionRules;
	}
}

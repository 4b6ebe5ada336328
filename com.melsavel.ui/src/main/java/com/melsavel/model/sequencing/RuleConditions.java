package com.melsavel.model.sequencing;

import com.melsavel.model.ElementList;
import com.melsavel.model.annotation.ChildElement;

/**
 * imsss:ruleConditions (conditionCombination defaults to all).
 */
public class RuleConditions extends Conditions<ConditionRule> {

	private final ElementList<RuleCondition, RuleConditions> ruleConditions = new ElementList<RuleCondition, RuleConditions>(this);

	public RuleConditions() {
		// Rule conditions default to all, unlike rollup conditions, which default to any.
		super(ConditionCombination.ALL);
	}

	@ChildElement(type = RuleCondition.class)
	public ElementList<RuleCondition, RuleConditions> getRuleConditions() {
		return ruleConditions;
	}
}

package com.melsavel.model.sequencing;

import com.melsavel.model.annotation.ChildElement;

/**
 * imsss:preConditionRule.
 */
public class PreConditionRule extends ConditionRule {

	private final PreConditionRuleAction ruleAction = new PreConditionRuleAction();

	public PreConditionRule() {
		// Set here so that the action's getParent returns this rule from construction on.
		ruleAction.setParent(this);
	}

	@ChildElement
	public PreConditionRuleAction getRuleAction() {
		return ruleAction;
	}
}

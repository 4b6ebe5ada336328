package com.melsavel.model.sequencing;

import com.melsavel.model.annotation.ChildElement;

/**
 * imsss:postConditionRule.
 */
public class PostConditionRule extends ConditionRule {

	private final PostConditionRuleAction ruleAction = new PostConditionRuleAction();

	public PostConditionRule() {
		// Set here so that the action's getParent returns this rule from construction on.
		ruleAction.setParent(this);
	}

	@ChildElement
	public PostConditionRuleAction getRuleAction() {
		return ruleAction;
	}
}

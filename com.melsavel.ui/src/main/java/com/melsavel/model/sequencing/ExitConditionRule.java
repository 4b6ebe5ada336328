package com.melsavel.model.sequencing;

import com.melsavel.model.annotation.ChildElement;

/**
 * imsss:exitConditionRule.
 */
public class ExitConditionRule extends ConditionRule {

	private final ExitConditionRuleAction ruleAction = new ExitConditionRuleAction();

	/**
	 * Set here so that the action's getParent returns this rule from construction on.
	 */
	public ExitConditionRule() {
		ruleAction.setParent(this);
	}

	@ChildElement
	public ExitConditionRuleAction getRuleAction() {
		return ruleAction;
	}
}

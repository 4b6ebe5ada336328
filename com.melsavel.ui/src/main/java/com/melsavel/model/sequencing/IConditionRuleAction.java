package com.melsavel.model.sequencing;

import com.melsavel.model.Choice;

/**
 * The imsss:ruleAction of a condition rule.
 */
public interface IConditionRuleAction {

	/** The action, or null when none is chosen yet. */
	Choice getAction();
}

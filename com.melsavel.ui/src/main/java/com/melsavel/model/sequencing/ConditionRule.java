package com.melsavel.model.sequencing;

import com.melsavel.model.ManifestElement;
import com.melsavel.model.annotation.ChildElement;

/**
 * A pre-, post- or exit-condition rule: its rule conditions, and a rule action that each
 * kind of rule holds from its creation.
 */
public abstract class ConditionRule extends ManifestElement<SequencingRules> {

	/**
	 * Only the conditions live here; each subclass holds its own rule action.
	 */
	private RuleConditions ruleConditions;

	@ChildElement
	public RuleConditions getRuleConditions() {
		return ruleConditions;
	}

	public void setRuleConditions(RuleConditions ruleConditions) {
		// The old conditions are read before the field is reassigned; null leaves the rule without
		// conditions.
		replaceChild(this.ruleConditions, this.ruleConditions = ruleConditions);
	}
}

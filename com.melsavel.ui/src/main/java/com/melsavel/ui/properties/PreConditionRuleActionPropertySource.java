package com.melsavel.ui.properties;

import com.melsavel.model.Choice;
import com.melsavel.model.sequencing.PreConditionActionValue;
import com.melsavel.model.sequencing.PreConditionRuleAction;

/**
 * Choice property source whose choices are the pre-condition action values.
 */
public final class PreConditionRuleActionPropertySource extends ChoicePropertySource<PreConditionRuleAction> {

	public PreConditionRuleActionPropertySource(PreConditionRuleAction rule) {
		super(rule);
	}

	@Override
	protected final Choice[] getChoices() {
		// Offers every value in enum declaration order.
		return PreConditionActionValue.values();
	}
}

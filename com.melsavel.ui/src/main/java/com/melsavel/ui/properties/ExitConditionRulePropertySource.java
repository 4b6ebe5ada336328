package com.melsavel.ui.properties;

import com.melsavel.model.Choice;
import com.melsavel.model.sequencing.ExitConditionActionValue;
import com.melsavel.model.sequencing.ExitConditionRuleAction;

/**
 * Rule action source whose choices are the exit condition action values.
 */
public final class ExitConditionRulePropertySource extends ChoicePropertySource<ExitConditionRuleAction> {

	public ExitConditionRulePropertySource(ExitConditionRuleAction rule) {
		super(rule);
	}

	@Override
	protected final Choice[] getChoices() {
		// Every ExitConditionActionValue is offered, in declaration order.
		return ExitConditionActionValue.values();
	}
}

package com.melsavel.model.sequencing;

import com.melsavel.model.ManifestElement;

/**
 * The imsss:ruleAction of an imsss:exitConditionRule.
 */
public class ExitConditionRuleAction extends ManifestElement<ExitConditionRule> implements IConditionRuleAction {

	/**
	 * Null until set.
	 */
	private ExitConditionActionValue action;

	@Override
	public ExitConditionActionValue getAction() {
		return action;
	}

	/**
	 * Null clears the choice, so that getAction again reports that none is chosen.
	 */
	public void setAction(ExitConditionActionValue action) {
		ExitConditionActionValue old = this.action;
		this.action = action;
		firePropertyChange("action", old, action); //$NON-NLS-1$
	}
}

package com.melsavel.model.sequencing;

import com.melsavel.model.ManifestElement;

/**
 * The imsss:ruleAction of an imsss:preConditionRule.
 */
public class PreConditionRuleAction extends ManifestElement<PreConditionRule> implements IConditionRuleAction {

	private PreConditionActionValue action;

	@Override
	public PreConditionActionValue getAction() {
		return action;
	}

	/**
	 * Null clears the choice, so that getAction reports that none is chosen.
	 */
	public void setAction(PreConditionActionValue action) {
		PreConditionActionValue old = this.action;
		this.action = action;
		firePropertyChange("action", old, action); //$NON-NLS-1$
	}
}

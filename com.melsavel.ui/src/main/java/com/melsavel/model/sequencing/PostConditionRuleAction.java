package com.melsavel.model.sequencing;

import com.melsavel.model.ManifestElement;

/**
 * The imsss:ruleAction of an imsss:postConditionRule.
 */
public class PostConditionRuleAction extends ManifestElement<PostConditionRule> implements IConditionRuleAction {

	/**
	 * Null until set.
	 */
	private PostConditionActionValue action;

	@Override
	public PostConditionActionValue getAction() {
		return action;
	}

	/**
	 * Null clears the choice, so that getAction again reports that none is chosen.
	 */
	public void setAction(PostConditionActionValue action) {
		PostConditionActionValue old = this.action;
		this.action = action;
		firePropertyChange("action", old, action); //$NON-NLS-1$
	}
}

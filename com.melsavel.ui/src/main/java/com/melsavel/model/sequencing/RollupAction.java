package com.melsavel.model.sequencing;

import com.melsavel.model.ManifestElement;

/**
 * imsss:rollupAction; the action is null until chosen.
 */
public class RollupAction extends ManifestElement<RollupRule> {

	private RollupActionValue action;

	public RollupActionValue getAction() {
		return action;
	}

	/**
	 * Null is accepted and returns the action to unchosen.
	 */
	public void setAction(RollupActionValue action) {
		RollupActionValue old = this.action;
		this.action = action;
		firePropertyChange("action", old, action); //$NON-NLS-1$
	}
}

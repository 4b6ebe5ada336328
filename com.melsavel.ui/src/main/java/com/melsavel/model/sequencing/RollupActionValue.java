package com.melsavel.model.sequencing;

import com.melsavel.model.Choice;

/**
 * The actions of imsss:rollupAction.
 */
public enum RollupActionValue implements Choice {
	/**
	 * The strings, not the constant names, are what the manifest holds.
	 */
	SATISFIED("satisfied"), //$NON-NLS-1$
	NOT_SATISFIED("notSatisfied"), //$NON-NLS-1$
	COMPLETED("completed"), //$NON-NLS-1$
	INCOMPLETE("incomplete"); //$NON-NLS-1$

	private final String value;

	private RollupActionValue(String value) {
		this.value = value;
	}

	@Override
	public String getValue() {
		return value;
	}
}

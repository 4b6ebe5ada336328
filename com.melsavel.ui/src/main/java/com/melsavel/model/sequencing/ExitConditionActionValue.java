package com.melsavel.model.sequencing;

import com.melsavel.model.Choice;

/**
 * The actions of imsss:exitConditionRule.
 */
public enum ExitConditionActionValue implements Choice {
	/**
	 * The string, not the constant name, is the value written in the manifest.
	 */
	EXIT("exit"); //$NON-NLS-1$

	private final String value;

	private ExitConditionActionValue(String value) {
		this.value = value;
	}

	@Override
	public String getValue() {
		return value;
	}
}

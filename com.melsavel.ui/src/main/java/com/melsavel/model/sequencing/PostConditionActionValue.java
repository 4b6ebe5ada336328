package com.melsavel.model.sequencing;

import com.melsavel.model.Choice;

/**
 * The actions of imsss:postConditionRule.
 */
public enum PostConditionActionValue implements Choice {
	/**
	 * The strings are the manifest values in camel case, while the constants use upper snake case.
	 */
	EXIT_PARENT("exitParent"), //$NON-NLS-1$
	EXIT_ALL("exitAll"), //$NON-NLS-1$
	RETRY("retry"), //$NON-NLS-1$
	RETRY_ALL("retryAll"), //$NON-NLS-1$
	CONTINUE("continue"), //$NON-NLS-1$
	PREVIOUS("previous"); //$NON-NLS-1$

	private final String value;

	private PostConditionActionValue(String value) {
		this.value = value;
	}

	@Override
	public String getValue() {
		return value;
	}
}

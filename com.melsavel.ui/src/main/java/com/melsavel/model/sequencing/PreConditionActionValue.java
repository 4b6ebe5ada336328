package com.melsavel.model.sequencing;

import com.melsavel.model.Choice;

/**
 * The actions of imsss:preConditionRule.
 */
public enum PreConditionActionValue implements Choice {
	/**
	 * The strings are the manifest values; renaming a constant leaves them unchanged.
	 */
	SKIP("skip"), //$NON-NLS-1$
	DISABLED("disabled"), //$NON-NLS-1$
	HIDDEN_FROM_CHOICE("hiddenFromChoice"), //$NON-NLS-1$
	STOP_FORWARD_TRAVERSAL("stopForwardTraversal"); //$NON-NLS-1$

	private final String value;

	private PreConditionActionValue(String value) {
		this.value = value;
	}

	@Override
	public String getValue() {
		return value;
	}
}

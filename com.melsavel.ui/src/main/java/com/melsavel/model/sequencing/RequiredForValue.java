package com.melsavel.model.sequencing;

import com.melsavel.model.Choice;

/**
 * The values of the requiredFor... attributes of adlseq:rollupConsiderations.
 */
public enum RequiredForValue implements Choice {
	/**
	 * One enum serves all four requiredFor attributes, and ALWAYS is the default of each.
	 */
	ALWAYS("always"), //$NON-NLS-1$
	IF_ATTEMPTED("ifAttempted"), //$NON-NLS-1$
	IF_NOT_SKIPPED("ifNotSkipped"), //$NON-NLS-1$
	IF_NOT_SUSPENDED("ifNotSuspended"); //$NON-NLS-1$

	private final String value;

	private RequiredForValue(String value) {
		this.value = value;
	}

	@Override
	public String getValue() {
		return value;
	}
}

package com.melsavel.model.sequencing;

import com.melsavel.model.Choice;

/**
 * The values of the childActivitySet attribute of imsss:rollupRule.
 */
public enum RollupChildActivitySet implements Choice {
	ALL("all"), //$NON-NLS-1$
	ANY("any"), //$NON-NLS-1$
	NONE("none"), //$NON-NLS-1$
	/**
	 * Here the constant names differ from the values: MINIMUM_COUNT is written as atLeastCount,
	 * and MINIMUM_PERCENT as atLeastPercent.
	 */
	MINIMUM_COUNT("atLeastCount"), //$NON-NLS-1$
	MINIMUM_PERCENT("atLeastPercent"); //$NON-NLS-1$

	private final String value;

	private RollupChildActivitySet(String value) {
		this.value = value;
	}

	@Override
	public String getValue() {
		return value;
	}
}

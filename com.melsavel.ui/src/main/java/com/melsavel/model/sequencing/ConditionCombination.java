package com.melsavel.model.sequencing;

import com.melsavel.model.Choice;

/**
 * The values of conditionCombination (rule and rollup conditions).
 */
public enum ConditionCombination implements Choice {
	/**
	 * getValue gives the lower-case attribute text; the constant name is never written.
	 */
	ALL("all"), //$NON-NLS-1$
	ANY("any"); //$NON-NLS-1$

	private final String value;

	private ConditionCombination(String value) {
		this.value = value;
	}

	@Override
	public String getValue() {
		return value;
	}
}

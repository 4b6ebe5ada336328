package com.melsavel.model.sequencing;

import com.melsavel.model.Choice;

/**
 * The values of randomizationTiming and selectionTiming (imsss:randomizationControls).
 */
public enum RandomizationTiming implements Choice {
	/**
	 * These strings are the attribute values shared by randomizationTiming and selectionTiming.
	 */
	NEVER("never"), //$NON-NLS-1$
	ONCE("once"), //$NON-NLS-1$
	ON_EACH_NEW_ATTEMPT("onEachNewAttempt"); //$NON-NLS-1$

	private final String value;

	private RandomizationTiming(String value) {
		this.value = value;
	}

	@Override
	public String getValue() {
		return value;
	}
}

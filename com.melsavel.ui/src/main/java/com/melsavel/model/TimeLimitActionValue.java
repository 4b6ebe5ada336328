package com.melsavel.model;

/**
 * The values of adlcp:timeLimitAction.
 */
public enum TimeLimitActionValue implements Choice {
	/**
	 * Each constant holds the literal attribute value, comma and space included. toString gives
	 * that literal instead of the constant name.
	 */
	EXIT_MESSAGE("exit,message"), //$NON-NLS-1$
	EXIT_NO_MESSAGE("exit,no message"), //$NON-NLS-1$
	CONTINUE_MESSAGE("continue,message"), //$NON-NLS-1$
	CONTINUE_NO_MESSAGE("continue,no message"); //$NON-NLS-1$

	private final String value;

	private TimeLimitActionValue(String value) {
		this.value = value;
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public String toString() {
		return value;
	}
}

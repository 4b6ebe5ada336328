package com.melsavel.model.sequencing;

import com.melsavel.model.ManifestElement;

/**
 * imsss:limitConditions. A value of 0 means no limit (the attribute is not written).
 * attemptAbsoluteDurationLimit is in seconds (an xs:duration in the manifest).
 */
public class LimitConditions extends ManifestElement<Sequencing> {

	public static final Integer DEFAULT_ATTEMPT_LIMIT = Integer.valueOf(0);
	public static final long DEFAULT_ATTEMPT_ABSOLUTE_DURATION_LIMIT = 0;

	/**
	 * Boxed: the setter also accepts null, which is distinct from the 0 default.
	 */
	private Integer attemptLimit = DEFAULT_ATTEMPT_LIMIT;
	/**
	 * In whole seconds: 3600 is one hour, and 90 is one minute thirty.
	 */
	private long attemptAbsoluteDurationLimit = DEFAULT_ATTEMPT_ABSOLUTE_DURATION_LIMIT;

	public Integer getAttemptLimit() {
		return attemptLimit;
	}

	public void setAttemptLimit(Integer attemptLimit) {
		Integer old = this.attemptLimit;
		this.attemptLimit = attemptLimit;
		firePropertyChange("attemptLimit", old, attemptLimit); //$NON-NLS-1$
	}

	public long getAttemptAbsoluteDurationLimit() {
		return attemptAbsoluteDurationLimit;
	}

	public void setAttemptAbsoluteDurationLimit(long limit) {
		long old = attemptAbsoluteDurationLimit;
		attemptAbsoluteDurationLimit = limit;
		firePropertyChange("attemptAbsoluteDurationLimit", old, limit); //$NON-NLS-1$
	}
}

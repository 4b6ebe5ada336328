package com.melsavel.model.sequencing;

import com.melsavel.model.Choice;

/**
 * The values of the condition attribute of imsss:rollupCondition.
 */
public enum RollupConditionType implements Choice {
	/**
	 * These are the values of RuleConditionType without the two measure comparisons and always, so
	 * the two enums are not interchangeable.
	 */
	SATISFIED("satisfied"), //$NON-NLS-1$
	OBJECTIVE_STATUS_KNOWN("objectiveStatusKnown"), //$NON-NLS-1$
	OBJECTIVE_MEASURE_KNOWN("objectiveMeasureKnown"), //$NON-NLS-1$
	COMPLETED("completed"), //$NON-NLS-1$
	ACTIVITY_PROGRESS_KNOWN("activityProgressKnown"), //$NON-NLS-1$
	ATTEMPTED("attempted"), //$NON-NLS-1$
	ATTEMPT_LIMIT_EXCEEDED("attemptLimitExceeded"), //$NON-NLS-1$
	TIME_LIMIT_EXCEEDED("timeLimitExceeded"), //$NON-NLS-1$
	OUTSIDE_AVAILABLE_TIME_RANGE("outsideAvailableTimeRange"); //$NON-NLS-1$

	private final String value;

	private RollupConditionType(String value) {
		this.value = value;
	}

	@Override
	public String getValue() {
		return value;
	}
}

package com.melsavel.model.sequencing;

import com.melsavel.model.Choice;

/**
 * The values of the condition attribute of imsss:ruleCondition.
 */
public enum RuleConditionType implements Choice {
	SATISFIED("satisfied", true), //$NON-NLS-1$
	OBJECTIVE_STATUS_KNOWN("objectiveStatusKnown", true), //$NON-NLS-1$
	OBJECTIVE_MEASURE_KNOWN("objectiveMeasureKnown", true), //$NON-NLS-1$
	OBJECTIVE_MEASURE_GREATER_THAN("objectiveMeasureGreaterThan", true), //$NON-NLS-1$
	OBJECTIVE_MEASURE_LESS_THAN("objectiveMeasureLessThan", true), //$NON-NLS-1$
	COMPLETED("completed", false), //$NON-NLS-1$
	ACTIVITY_PROGRESS_KNOWN("activityProgressKnown", false), //$NON-NLS-1$
	ATTEMPTED("attempted", false), //$NON-NLS-1$
	ATTEMPT_LIMIT_EXCEEDED("attemptLimitExceeded", false), //$NON-NLS-1$
	TIME_LIMIT_EXCEEDED("timeLimitExceeded", false), //$NON-NLS-1$
	OUTSIDE_AVAILABLE_TIME_RANGE("outsideAvailableTimeRange", false), //$NON-NLS-1$
	ALWAYS("always", false); //$NON-NLS-1$

	private final String value;
	/**
	 * True for the five objective conditions. The two measure comparisons are a subset of these.
	 */
	private final boolean objective;

	private RuleConditionType(String value, boolean objective) {
		this.value = value;
		this.objective = objective;
	}

	@Override
	public String getValue() {
		return value;
	}

	/** True for the conditions on an objective (the referencedObjective attribute applies). */
	public boolean usesTargetObjective() {
		return objective;
	}

	/** True for the conditions comparing the objective measure with measureThreshold. */
	public boolean usesMeasureThreshold() {
		// Every type that is true here is also true for usesTargetObjective.
		return this == OBJECTIVE_MEASURE_GREATER_THAN || this == OBJECTIVE_MEASURE_LESS_THAN;
	}
}

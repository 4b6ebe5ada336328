package com.melsavel.model.sequencing;

import com.melsavel.model.ManifestElement;

/**
 * adlseq:rollupConsiderations. The fields start at the SCORM 2004 default values.
 */
public class RollupConsiderations extends ManifestElement<Sequencing> {

	/**
	 * All four defaults are ALWAYS. The fields below start from these constants, so changing one
	 * of them also changes the starting value of a new element.
	 */
	public static final RequiredForValue DEFAULT_REQUIRED_FOR_SATISFIED = RequiredForValue.ALWAYS;
	public static final RequiredForValue DEFAULT_REQUIRED_FOR_NOT_SATISFIED = RequiredForValue.ALWAYS;
	public static final RequiredForValue DEFAULT_REQUIRED_FOR_COMPLETED = RequiredForValue.ALWAYS;
	public static final RequiredForValue DEFAULT_REQUIRED_FOR_INCOMPLETE = RequiredForValue.ALWAYS;

	private RequiredForValue requiredForSatisfied = DEFAULT_REQUIRED_FOR_SATISFIED;
	private RequiredForValue requiredForNotSatisfied = DEFAULT_REQUIRED_FOR_NOT_SATISFIED;
	private RequiredForValue requiredForCompleted = DEFAULT_REQUIRED_FOR_COMPLETED;
	private RequiredForValue requiredForIncomplete = DEFAULT_REQUIRED_FOR_INCOMPLETE;
	/**
	 * Starts true, the SCORM 2004 default for this attribute.
	 */
	private boolean measureSatisfactionIfActive = true;

	public RequiredForValue getRequiredForSatisfied() {
		return requiredForSatisfied;
	}

	/**
	 * The setters also take null; the field then holds no value at all rather than the default.
	 */
	public void setRequiredForSatisfied(RequiredForValue value) {
		RequiredForValue old = requiredForSatisfied;
		requiredForSatisfied = value;
		firePropertyChange("requiredForSatisfied", old, value); //$NON-NLS-1$
	}

	public RequiredForValue getRequiredForNotSatisfied() {
		return requiredForNotSatisfied;
	}

	public void setRequiredForNotSatisfied(RequiredForValue value) {
		RequiredForValue old = requiredForNotSatisfied;
		requiredForNotSatisfied = value;
		firePropertyChange("requiredForNotSatisfied", old, value); //$NON-NLS-1$
	}

	public RequiredForValue getRequiredForCompleted() {
		return requiredForCompleted;
	}

	public void setRequiredForCompleted(RequiredForValue value) {
		RequiredForValue old = requiredForCompleted;
		requiredForCompleted = value;
		firePropertyChange("requiredForCompleted", old, value); //$NON-NLS-1$
	}

	public RequiredForValue getRequiredForIncomplete() {
		return requiredForIncomplete;
	}

	public void setRequiredForIncomplete(RequiredForValue value) {
		RequiredForValue old = requiredForIncomplete;
		requiredForIncomplete = value;
		firePropertyChange("requiredForIncomplete", old, value); //$NON-NLS-1$
	}

	public boolean isMeasureSatisfactionIfActive() {
		return measureSatisfactionIfActive;
	}

	public void setMeasureSatisfactionIfActive(boolean measureSatisfactionIfActive) {
		boolean old = this.measureSatisfactionIfActive;
		this.measureSatisfactionIfActive = measureSatisfactionIfActive;
		firePropertyChange("measureSatisfactionIfActive", old, measureSatisfactionIfActive); //$NON-NLS-1$
	}
}

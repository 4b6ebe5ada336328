package com.melsavel.model.sequencing;

import com.melsavel.model.ManifestElement;

/**
 * A group of conditions (imsss:ruleConditions, imsss:rollupConditions) held by a P.
 */
public abstract class Conditions<P> extends ManifestElement<P> {

	private ConditionCombination conditionCombination;

	/**
	 * Each subclass passes its own start value rather than a shared one.
	 */
	protected Conditions(ConditionCombination defaultCombination) {
		conditionCombination = defaultCombination;
	}

	public ConditionCombination getConditionCombination() {
		return conditionCombination;
	}

	/**
	 * No null check; the value is stored as given and reported with the old one.
	 */
	public void setConditionCombination(ConditionCombination combination) {
		ConditionCombination old = conditionCombination;
		conditionCombination = combination;
		firePropertyChange("conditionCombination", old, combination); //$NON-NLS-1$
	}
}

package com.melsavel.model.sequencing;

import com.melsavel.model.ManifestElement;

/**
 * imsss:rollupCondition; notCondition stands for operator="not" (noOp otherwise).
 */
public class RollupCondition extends ManifestElement<RollupConditions> {

	/**
	 * A new condition is noOp satisfied: notCondition is false and condition is SATISFIED. Setting
	 * notCondition negates the condition.
	 */
	private boolean notCondition;
	private RollupConditionType condition = RollupConditionType.SATISFIED;

	public boolean isNotCondition() {
		return notCondition;
	}

	public void setNotCondition(boolean notCondition) {
		boolean old = this.notCondition;
		this.notCondition = notCondition;
		firePropertyChange("notCondition", old, notCondition); //$NON-NLS-1$
	}

	public RollupConditionType getCondition() {
		return condition;
	}

	public void setCondition(RollupConditionType condition) {
		RollupConditionType old = this.condition;
		this.condition = condition;
		firePropertyChange("condition", old, condition); //$NON-NLS-1$
	}
}

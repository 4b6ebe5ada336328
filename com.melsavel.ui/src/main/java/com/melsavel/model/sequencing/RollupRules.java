package com.melsavel.model.sequencing;

import com.melsavel.model.ElementList;
import com.melsavel.model.ManifestElement;
import com.melsavel.model.annotation.ChildElement;

import java.math.BigDecimal;

/**
 * imsss:rollupRules. The attributes start at the IMS SS default values.
 */
public class RollupRules extends ManifestElement<Sequencing> {

	private final ElementList<RollupRule, RollupRules> rollupRules = new ElementList<RollupRule, RollupRules>(this);
	/**
	 * Both rollup flags start true and the weight starts at 1, the IMS SS defaults.
	 */
	private boolean rollupObjectiveSatisfied = true;
	private boolean rollupProgressCompletion = true;
	/**
	 * A fraction from 0 to 1; the default of 1 gives the objective measure full weight.
	 */
	private BigDecimal objectiveMeasureWeight = BigDecimal.ONE;

	@ChildElement(type = RollupRule.class)
	public ElementList<RollupRule, RollupRules> getRollupRules() {
		return rollupRules;
	}

	public boolean isRollupObjectiveSatisfied() {
		return rollupObjectiveSatisfied;
	}

	public void setRollupObjectiveSatisfied(boolean rollup) {
		boolean old = rollupObjectiveSatisfied;
		rollupObjectiveSatisfied = rollup;
		firePropertyChange("rollupObjectiveSatisfied", old, rollup); //$NON-NLS-1$
	}

	public boolean isRollupProgressCompletion() {
		return rollupProgressCompletion;
	}

	public void setRollupProgressCompletion(boolean rollup) {
		boolean old = rollupProgressCompletion;
		rollupProgressCompletion = rollup;
		firePropertyChange("rollupProgressCompletion", old, rollup); //$NON-NLS-1$
	}

	/** Between 0 and 1. */
	public BigDecimal getObjectiveMeasureWeight() {
		return objectiveMeasureWeight;
	}

	public void setObjectiveMeasureWeight(BigDecimal weight) {
		BigDecimal old = objectiveMeasureWeight;
		objectiveMeasureWeight = weight;
		firePropertyChange("objectiveMeasureWeight", old, weight); //$NON-NLS-1$
	}
}

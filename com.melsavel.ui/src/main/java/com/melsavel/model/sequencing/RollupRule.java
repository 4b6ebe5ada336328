package com.melsavel.model.sequencing;

import com.melsavel.model.ManifestElement;
import com.melsavel.model.annotation.ChildElement;

import java.math.BigDecimal;

/**
 * imsss:rollupRule, holding its rollup conditions and rollup action from its creation.
 */
public class RollupRule extends ManifestElement<RollupRules> {

	private final RollupConditions rollupConditions = new RollupConditions();
	private final RollupAction rollupAction = new RollupAction();
	private RollupChildActivitySet childActivitySet = RollupChildActivitySet.ALL;
	/**
	 * Used with MINIMUM_COUNT, just as minimumPercent is used with MINIMUM_PERCENT.
	 */
	private int minimumCount;
	/**
	 * A fraction, not a percentage: 0.75 with 8 children means at least 6.
	 */
	private BigDecimal minimumPercent = BigDecimal.ZERO;

	/**
	 * The conditions and the action are final and exist from construction, so they are parented
	 * here once.
	 */
	public RollupRule() {
		rollupConditions.setParent(this);
		rollupAction.setParent(this);
	}

	@ChildElement
	public RollupConditions getRollupConditions() {
		return rollupConditions;
	}

	@ChildElement
	public RollupAction getRollupAction() {
		return rollupAction;
	}

	public RollupChildActivitySet getChildActivitySet() {
		return childActivitySet;
	}

	public void setChildActivitySet(RollupChildActivitySet set) {
		RollupChildActivitySet old = childActivitySet;
		childActivitySet = set;
		firePropertyChange("childActivitySet", old, set); //$NON-NLS-1$
	}

	public int getMinimumCount() {
		return minimumCount;
	}

	public void setMinimumCount(int minimumCount) {
		int old = this.minimumCount;
		this.minimumCount = minimumCount;
		firePropertyChange("minimumCount", old, minimumCount); //$NON-NLS-1$
	}

	/** Between 0 and 1. */
	public BigDecimal getMinimumPercent() {
		return minimumPercent;
	}

	public void setMinimumPercent(BigDecimal minimumPercent) {
		BigDecimal old = this.minimumPercent;
		this.minimumPercent = minimumPercent;
		firePropertyChange("minimumPercent", old, minimumPercent); //$NON-NLS-1$
	}
}

package com.melsavel.model.sequencing;

import com.melsavel.model.ElementList;
import com.melsavel.model.annotation.ChildElement;

/**
 * imsss:rollupConditions (conditionCombination defaults to any).
 */
public class RollupConditions extends Conditions<RollupRule> {

	private final ElementList<RollupCondition, RollupConditions> rollupConditions = new ElementList<RollupCondition, RollupConditions>(this);

	public RollupConditions() {
		// Rollup conditions default to any, unlike rule conditions, which default to all.
		super(ConditionCombination.ANY);
	}

	@ChildElement(type = RollupCondition.class)
	public ElementList<RollupCondition, RollupConditions> getRollupConditions() {
		return rollupConditions;
	}
}

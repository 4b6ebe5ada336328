package com.melsavel.ui.properties;

import com.melsavel.model.sequencing.RollupRules;
import com.melsavel.ui.properties.descriptors.NumericValueDescriptor;
import com.melsavel.ui.properties.descriptors.DescriptorBase;

import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

/**
 * Property source for the rollup rules of a sequencing.
 */
public final class RollupRulesPropertySource extends ModelPropertySource<RollupRules> {

	private DescriptorBase[] descriptors;

	public RollupRulesPropertySource(RollupRules rules) {
		super(rules);
	}

	@Override
	public final DescriptorBase[] getPropertyDescriptors() {
		// Built once per instance and reused on later calls.
		if (descriptors == null) {
			PropertyDescriptor weight = new TextPropertyDescriptor("objectiveMeasureWeight", //$NON-NLS-1$
					Messages.objective_measure_weight);
			weight.setCategory(categoryGeneral);
			weight.setDescription(Messages.rollup_rules_objective_measure_weight_description);
			// The weight has the same 0 to 1 range as a rollup rule's minimum percent, for example
			// 0.75.
			weight.setValidator(decimalTo1(0, Messages.conflict_range_0_1));
			// The two flags come from the inherited boolean helper. Only the weight is a wrapped
			// numeric field.
			descriptors = new DescriptorBase[] {
					booleanDescriptor("rollupObjectiveSatisfied", Messages.rollup_objective_satisfied, //$NON-NLS-1$
							Messages.rollup_rules_rollup_objective_satisfied_description),
					booleanDescriptor("rollupProgressCompletion", Messages.rollup_progress_completion, //$NON-NLS-1$
							Messages.rollup_rules_rollup_progress_completion_description),
					new NumericValueDescriptor(weight) };
		}
		return descriptors;
	}
}

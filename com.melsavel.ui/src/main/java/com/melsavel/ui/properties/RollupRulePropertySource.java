package com.melsavel.ui.properties;

import com.melsavel.model.sequencing.RollupChildActivitySet;
import com.melsavel.model.sequencing.RollupRule;
import com.melsavel.ui.properties.descriptors.DescriptorBase;
import com.melsavel.ui.properties.descriptors.EnumPropertyDescriptor;
import com.melsavel.ui.properties.descriptors.NumericValueDescriptor;

import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

/**
 * Property source for a rollup rule: which children its conditions are evaluated on.
 */
public final class RollupRulePropertySource extends ModelPropertySource<RollupRule> {

	private DescriptorBase[] descriptors;

	public RollupRulePropertySource(RollupRule rule) {
		super(rule);
	}

	@Override
	public final DescriptorBase[] getPropertyDescriptors() {
		// Built once per instance and reused on later calls.
		if (descriptors == null) {
			EnumPropertyDescriptor childActivitySet = new EnumPropertyDescriptor("childActivitySet", //$NON-NLS-1$
					Messages.child_activity_set, RollupChildActivitySet.values(), false);
			childActivitySet.setCategory(categoryGeneral);
			childActivitySet.setDescription(Messages.rollup_rule_child_activity_set_description);
			PropertyDescriptor minimumCount = new TextPropertyDescriptor("minimumCount", Messages.minimum_count); //$NON-NLS-1$
			minimumCount.setCategory(categoryGeneral);
			minimumCount.setDescription(Messages.rollup_rule_minimum_count_description);
			// This passes false, while selectCount in the randomization controls passes true.
			minimumCount.setValidator(nonNegativeInteger(false));
			PropertyDescriptor minimumPercent = new TextPropertyDescriptor("minimumPercent", Messages.minimum_percent); //$NON-NLS-1$
			minimumPercent.setCategory(categoryGeneral);
			minimumPercent.setDescription(Messages.rollup_rule_minimum_percent_description);
			// A decimal from 0 to 1, so half of the children is entered as 0.5 and not 50.
			minimumPercent.setValidator(decimalTo1(0, Messages.conflict_range_0_1));
			// Both numeric text fields are wrapped in NumericValueDescriptor. The enum goes in as
			// is.
			descriptors = new DescriptorBase[] { childActivitySet, new NumericValueDescriptor(minimumCount),
					new NumericValueDescriptor(minimumPercent) };
		}
		return descriptors;
	}
}

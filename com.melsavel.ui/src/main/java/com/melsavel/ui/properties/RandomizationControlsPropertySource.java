package com.melsavel.ui.properties;

import com.melsavel.model.sequencing.RandomizationControls;
import com.melsavel.model.sequencing.RandomizationTiming;
import com.melsavel.ui.properties.descriptors.DescriptorBase;
import com.melsavel.ui.properties.descriptors.EnumPropertyDescriptor;
import com.melsavel.ui.properties.descriptors.NumericValueDescriptor;

import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

/**
 * Property source for the randomization controls of a sequencing.
 */
public final class RandomizationControlsPropertySource extends ModelPropertySource<RandomizationControls> {

	private DescriptorBase[] descriptors;

	public RandomizationControlsPropertySource(RandomizationControls controls) {
		super(controls);
	}

	@Override
	public final DescriptorBase[] getPropertyDescriptors() {
		// Built once per instance and reused on later calls.
		if (descriptors == null) {
			// Randomization timing and selection timing below both offer the same
			// RandomizationTiming values.
			EnumPropertyDescriptor randomizationTiming = new EnumPropertyDescriptor("randomizationTiming", //$NON-NLS-1$
					Messages.randomization_timing, RandomizationTiming.values(), false);
			randomizationTiming.setCategory(categoryGeneral);
			randomizationTiming.setDescription(Messages.randomization_controls_randomization_timing_description);
			PropertyDescriptor selectCount = new TextPropertyDescriptor("selectCount", Messages.select_count); //$NON-NLS-1$
			selectCount.setCategory(categoryGeneral);
			selectCount.setDescription(Messages.randomization_controls_select_count_description);
			// This passes true, while the rollup rule's minimum count passes false to the same
			// helper.
			selectCount.setValidator(nonNegativeInteger(true));
			EnumPropertyDescriptor selectionTiming = new EnumPropertyDescriptor("selectionTiming", //$NON-NLS-1$
					Messages.selection_timing, RandomizationTiming.values(), false);
			selectionTiming.setCategory(categoryGeneral);
			selectionTiming.setDescription(Messages.randomization_controls_selection_timing_description);
			// The numeric text field is wrapped in NumericValueDescriptor, not
			// PropertyDescriptorWrapper. The enum and boolean descriptors are DescriptorBase
			// already.
			descriptors = new DescriptorBase[] { randomizationTiming, new NumericValueDescriptor(selectCount),
					booleanDescriptor("reorderChildren", Messages.reorder_children, //$NON-NLS-1$
							Messages.randomization_controls_reorder_children_description),
					selectionTiming };
		}
		return descriptors;
	}
}

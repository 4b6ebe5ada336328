package com.melsavel.ui.properties;

import com.melsavel.model.sequencing.ConstrainedChoiceConsiderations;
import com.melsavel.ui.properties.descriptors.DescriptorBase;

/**
 * Property source for the constrained choice considerations of a sequencing.
 */
public final class ConstrainedChoicePropertySource extends ModelPropertySource<ConstrainedChoiceConsiderations> {

	private DescriptorBase[] descriptors;

	public ConstrainedChoicePropertySource(ConstrainedChoiceConsiderations considerations) {
		super(considerations);
	}

	@Override
	public final DescriptorBase[] getPropertyDescriptors() {
		// Built on the first call and then reused.
		if (descriptors == null) {
			// Two boolean descriptors, returned in this order.
			descriptors = new DescriptorBase[] {
					booleanDescriptor("preventActivation", Messages.prevent_activation, //$NON-NLS-1$
							Messages.constrained_choice_prevent_activation_description),
					booleanDescriptor("constrainChoice", Messages.constrain_choice, //$NON-NLS-1$
							Messages.constrained_choice_constrain_choice_description) };
		}
		return descriptors;
	}
}

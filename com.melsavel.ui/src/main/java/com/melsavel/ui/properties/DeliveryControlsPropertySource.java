package com.melsavel.ui.properties;

import com.melsavel.model.sequencing.DeliveryControls;
import com.melsavel.ui.properties.descriptors.DescriptorBase;

/**
 * Property source for the delivery controls of a sequencing.
 */
public final class DeliveryControlsPropertySource extends ModelPropertySource<DeliveryControls> {

	private DescriptorBase[] descriptors;

	public DeliveryControlsPropertySource(DeliveryControls deliveryControls) {
		super(deliveryControls);
	}

	@Override
	public final DescriptorBase[] getPropertyDescriptors() {
		// Built on the first call. Later calls return the same array.
		if (descriptors == null) {
			// Three boolean descriptors, in this order.
			descriptors = new DescriptorBase[] {
					booleanDescriptor("tracked", Messages.tracked, Messages.delivery_controls_tracked_description), //$NON-NLS-1$
					booleanDescriptor("completionSetByContent", Messages.completion_set_by_content, //$NON-NLS-1$
							Messages.delivery_controls_completion_set_by_content_description),
					booleanDescriptor("objectiveSetByContent", Messages.objective_set_by_content, //$NON-NLS-1$
							Messages.delivery_controls_objective_set_by_content_description) };
		}
		return descriptors;
	}
}

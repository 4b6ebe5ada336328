package com.melsavel.ui.properties;

import com.melsavel.model.sequencing.ControlMode;
import com.melsavel.ui.properties.descriptors.DescriptorBase;

/**
 * Property source for the control mode of a sequencing.
 */
public final class ControlModePropertySource extends ModelPropertySource<ControlMode> {

	private DescriptorBase[] descriptors;

	public ControlModePropertySource(ControlMode controlMode) {
		super(controlMode);
	}

	@Override
	public final DescriptorBase[] getPropertyDescriptors() {
		// Built on the first call. Later calls return the same array.
		if (descriptors == null) {
			// Six boolean flags, in the order shown in the property sheet.
			descriptors = new DescriptorBase[] {
					booleanDescriptor("choice", Messages.choice, Messages.control_mode_choice_description), //$NON-NLS-1$
					booleanDescriptor("choiceExit", Messages.choice_exit, Messages.control_mode_choice_exit_description), //$NON-NLS-1$
					booleanDescriptor("flow", Messages.flow, Messages.control_mode_flow_description), //$NON-NLS-1$
					booleanDescriptor("forwardOnly", Messages.forward_only, Messages.control_mode_forward_only_description), //$NON-NLS-1$
					booleanDescriptor("useCurrentAttemptObjectiveInfo", Messages.use_current_attempt_objective_info, //$NON-NLS-1$
							Messages.control_mode_use_current_attempt_objective_info_description),
					booleanDescriptor("useCurrentAttemptProgressInfo", Messages.use_current_attempt_progress_info, //$NON-NLS-1$
							Messages.control_mode_use_current_attempt_progress_info_description) };
		}
		return descriptors;
	}
}

package com.melsavel.ui.properties;

import com.melsavel.model.Choice;
import com.melsavel.ui.properties.descriptors.DescriptorBase;
import com.melsavel.ui.properties.descriptors.EnumPropertyDescriptor;

/**
 * Property source for a rule action: its action, one of the given choices.
 */
public abstract class ChoicePropertySource<T> extends ModelPropertySource<T> {

	private DescriptorBase[] descriptors;

	/**
	 * getChoices is called only the first time the descriptors are built.
	 */
	protected ChoicePropertySource(T ruleAction) {
		super(ruleAction);
	}

	protected abstract Choice[] getChoices();

	@Override
	public final DescriptorBase[] getPropertyDescriptors() {
		// Built lazily once and cached, so every call returns the same array.
		if (descriptors == null) {
			EnumPropertyDescriptor action = new EnumPropertyDescriptor("action", //$NON-NLS-1$
					com.melsavel.ui.Messages.rule_action, getChoices(), true);
			action.setCategory(categoryGeneral);
			action.setDescription(Messages.rule_action_description);
			descriptors = new DescriptorBase[] { action };
		}
		return descriptors;
	}
}

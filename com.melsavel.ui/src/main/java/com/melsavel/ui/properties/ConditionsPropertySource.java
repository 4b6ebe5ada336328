package com.melsavel.ui.properties;

import com.melsavel.model.sequencing.ConditionCombination;
import com.melsavel.model.sequencing.Conditions;
import com.melsavel.ui.properties.descriptors.DescriptorBase;
import com.melsavel.ui.properties.descriptors.EnumPropertyDescriptor;

/**
 * Property source for a conditions grouping.
 */
public final class ConditionsPropertySource
	extends ModelPropertySource<Conditions<?>>
{

	/**
	 * The descriptors for the conditions properties.
	 */
	private DescriptorBase[] descriptors;

	/**
	 * Constructs a conditions property source from a model object.
	 * 
	 * @param conditions
	 *            The conditions element.
	 */
	public ConditionsPropertySource(final Conditions conditions)
	{
		super(conditions);
	}

	/**
	 * Ensures the property descriptor list is populated. The property
	 * descriptor list never changes therefore it need only be built once.
	 * 
	 * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyDescriptors()
	 */
	@Override
	public final DescriptorBase[] getPropertyDescriptors()
	{
		if (descriptors == null)
		{
			// Offers every ConditionCombination value, passing false as the last argument where
			// ChoicePropertySource passes true.
			final EnumPropertyDescriptor conditionCombination = new EnumPropertyDescriptor(
					"conditionCombination", com.melsavel.ui.Messages.condition_combination, //$NON-NLS-1$
					ConditionCombination.values(), false);
			conditionCombination.setCategory(categoryGeneral);
			conditionCombination
					.setDescription(Messages.conditions_condition_combination_description);
			// A single descriptor, cached for the life of this source.
			descriptors = new DescriptorBase[] { conditionCombination };
		}
		return descriptors;
	}
}

package com.melsavel.ui.properties;

import com.melsavel.model.sequencing.RollupCondition;
import com.melsavel.model.sequencing.RollupConditionType;
import com.melsavel.ui.properties.descriptors.BooleanPropertyDescriptor;
import com.melsavel.ui.properties.descriptors.DescriptorBase;
import com.melsavel.ui.properties.descriptors.EnumPropertyDescriptor;

/**
 * Property source for rollup condition elements.
 */
public final class RollupConditionPropertySource
	extends ModelPropertySource<RollupCondition>
{

	/**
	 * The descriptors for the rollup condition properties.
	 */
	private DescriptorBase[] descriptors;

	/**
	 * Construct a rollup condition property source from a model object.
	 * 
	 * @param rollupCondition
	 *            The rollup condition element.
	 */
	public RollupConditionPropertySource(final RollupCondition rollupCondition)
	{
		super(rollupCondition);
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
		// The inner block only limits the scope of the locals and has no other effect.
		if (descriptors == null)
		{
			{
				// Its description text is the same message the rule condition's negate property
				// uses.
				final BooleanPropertyDescriptor notCondition = new BooleanPropertyDescriptor(
						"notCondition", com.melsavel.ui.Messages.negate_condition); //$NON-NLS-1$
				notCondition.setCategory(categoryGeneral);
				notCondition
						.setDescription(Messages.rule_condition_negate_condition_action);
				// Offers the rollup condition types, not the RuleConditionType values used by rule
				// conditions.
				final EnumPropertyDescriptor condition = new EnumPropertyDescriptor(
						"condition", com.melsavel.ui.Messages.condition, //$NON-NLS-1$
						RollupConditionType.values(), false);
				condition.setCategory(categoryGeneral);
				condition.setDescription(Messages.conditions_condition_description);
				descriptors = new DescriptorBase[] {
						notCondition,
						condition };
			}
		}
		return descriptors;
	}
}

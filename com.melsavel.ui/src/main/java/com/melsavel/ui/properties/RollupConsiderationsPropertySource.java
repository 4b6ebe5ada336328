/*
 * Supplies the property sheet entries for a rollup considerations element: four choices drawn from
 * RequiredForValue and one boolean flag. The descriptor array is built once and then cached.
 * isPropertySet and resetPropertyValue match the same five string ids that the descriptors use. A
 * property counts as set when the model value differs from its default, and reset writes that
 * default back through setPropertyValue. Adding a property means adding its id to all three
 * methods, because ids that are not matched there report unset and ignore resets.
 */
package com.melsavel.ui.properties;

import com.melsavel.model.sequencing.RequiredForValue;
import com.melsavel.model.sequencing.RollupConsiderations;
import com.melsavel.ui.properties.descriptors.BooleanPropertyDescriptor;
import com.melsavel.ui.properties.descriptors.DescriptorBase;
import com.melsavel.ui.properties.descriptors.EnumPropertyDescriptor;

/**
 * Property source for rollup consideration elements.
 */
public final class RollupConsiderationsPropertySource
	extends ModelPropertySource<RollupConsiderations>
{

	/**
	 * The descriptors for the rollup consideration properties.
	 */
	private DescriptorBase[] descriptors;

	/**
	 * Construct a rollup considerations property source from a model object.
	 * 
	 * @param rollupConsiderations
	 *            A rollup considerations element.
	 */
	public RollupConsiderationsPropertySource(
			final RollupConsiderations rollupConsiderations)
	{
		super(rollupConsiderations);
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
		// Built on the first call only; later calls return the same array.
		if (descriptors == null)
		{
			// Each of the four required-for descriptors offers the full RequiredForValue list, so
			// all four share one set of choices.
			final EnumPropertyDescriptor requiredForSatisfied = new EnumPropertyDescriptor(
					"requiredForSatisfied", com.melsavel.ui.Messages.required_for_satisfied, //$NON-NLS-1$
					RequiredForValue.values(), false);
			requiredForSatisfied.setCategory(categoryGeneral);
			requiredForSatisfied
					.setDescription(Messages.rollup_considerations_required_for_satisfied_description);
			final EnumPropertyDescriptor requiredForNotSatisfied = new EnumPropertyDescriptor(
					"requiredForNotSatisfied", com.melsavel.ui.Messages.required_for_not_satisfied, //$NON-NLS-1$
					RequiredForValue.values(), false);
			requiredForNotSatisfied.setCategory(categoryGeneral);
			requiredForNotSatisfied
					.setDescription(Messages.rollup_considerations_required_for_not_satisfied_description);
			final EnumPropertyDescriptor requiredForCompleted = new EnumPropertyDescriptor(
					"requiredForCompleted", com.melsavel.ui.Messages.required_for_completed, //$NON-NLS-1$
					RequiredForValue.values(), false);
			requiredForCompleted.setCategory(categoryGeneral);
			requiredForCompleted
					.setDescription(Messages.rollup_considerations_required_for_completed_description);
			final EnumPropertyDescriptor requiredForIncomplete = new EnumPropertyDescriptor(
					"requiredForIncomplete", com.melsavel.ui.Messages.required_for_incomplete, //$NON-NLS-1$
					RequiredForValue.values(), false);
			requiredForIncomplete.setCategory(categoryGeneral);
			requiredForIncomplete
					.setDescription(Messages.rollup_considerations_required_for_incomplete_description);
			// This flag has no default constant on the model; isPropertySet and resetPropertyValue
			// both treat false as its default.
			final BooleanPropertyDescriptor measureSatisfactionIfActive = new BooleanPropertyDescriptor(
					"measureSatisfactionIfActive", com.melsavel.ui.Messages.measure_satisfaction_if_active); //$NON-NLS-1$
			measureSatisfactionIfActive.setCategory(categoryGeneral);
			measureSatisfactionIfActive
					.setDescription(Messages.rollup_considerations_measure_satisfaction_if_active_description);
			descriptors = new DescriptorBase[] {
					requiredForSatisfied,
					requiredForNotSatisfied,
					requiredForCompleted,
					requiredForIncomplete,
					measureSatisfactionIfActive };
		}
		return descriptors;
	}

	@Override
	public final boolean isPropertySet(final Object id)
	{
		final String property = (String)id;
		if (property.equals("requiredForSatisfied")) //$NON-NLS-1$
		{
			// Compares the model's current choice with the element's default constant. For
			// example, if the model holds DEFAULT_REQUIRED_FOR_SATISFIED, this returns false and
			// the value is reported as not set.
			if (model.getRequiredForSatisfied().equals(
					RollupConsiderations.DEFAULT_REQUIRED_FOR_SATISFIED))
			{
				return false;
			}
			return true;
		}
		if (property.equals("requiredForNotSatisfied")) //$NON-NLS-1$
		{
			if (model.getRequiredForNotSatisfied().equals(
					RollupConsiderations.DEFAULT_REQUIRED_FOR_NOT_SATISFIED))
			{
				return false;
			}
			return true;
		}
		if (property.equals("requiredForCompleted")) //$NON-NLS-1$
		{
			if (model.getRequiredForCompleted().equals(
					RollupConsiderations.DEFAULT_REQUIRED_FOR_COMPLETED))
			{
				return false;
			}
			return true;
		}
		if (property.equals("requiredForIncomplete")) //$NON-NLS-1$
		{
			if (model.getRequiredForIncomplete().equals(
					RollupConsiderations.DEFAULT_REQUIRED_FOR_INCOMPLETE))
			{
				return false;
			}
			return true;
		}
		if (property.equals("measureSatisfactionIfActive")) //$NON-NLS-1$
		{
			// The flag's default is false, so the stored boolean is itself the answer: true means
			// it was set.
			return model.isMeasureSatisfactionIfActive();
		}
		// Any other id, including one from a different property source, is reported as not set.
		return false;
	}

	@Override
	public final void resetPropertyValue(final Object id)
	{
		// Stays null for an unrecognised id, which makes the method do nothing for it.
		Object value = null;
		final String property = (String)id;
		if (property.equals("requiredForSatisfied")) //$NON-NLS-1$
		{
			value = RollupConsiderations.DEFAULT_REQUIRED_FOR_SATISFIED;
		}
		else if (property.equals("requiredForNotSatisfied")) //$NON-NLS-1$
		{
			value = RollupConsiderations.DEFAULT_REQUIRED_FOR_NOT_SATISFIED;
		}
		else if (property.equals("requiredForCompleted")) //$NON-NLS-1$
		{
			value = RollupConsiderations.DEFAULT_REQUIRED_FOR_COMPLETED;
		}
		else if (property.equals("requiredForIncomplete")) //$NON-NLS-1$
		{
			value = RollupConsiderations.DEFAULT_REQUIRED_FOR_INCOMPLETE;
		}
		else if (property.equals("measureSatisfactionIfActive")) //$NON-NLS-1$
		{
			// Matches the false default assumed in isPropertySet.
			value = Boolean.FALSE;
		}
		if (value != null)
		{
			// The default is first converted by the id's descriptor with toPropertyValue and then
			// written through setPropertyValue, the same entry point the sheet uses for edits.
			setPropertyValue(id, getDescriptor(id).toPropertyValue(value));
		}
	}
}

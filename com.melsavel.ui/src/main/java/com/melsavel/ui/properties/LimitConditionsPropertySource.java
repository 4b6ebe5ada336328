package com.melsavel.ui.properties;

import com.melsavel.model.sequencing.LimitConditions;
import com.melsavel.ui.properties.descriptors.DescriptorBase;
import com.melsavel.ui.properties.descriptors.NumericValueDescriptor;

import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

/**
 * Property source for limit condition elements.
 */
public final class LimitConditionsPropertySource
	extends ModelPropertySource<LimitConditions>
{

	/**
	 * The descriptors for the limit condition properties.
	 */
	private DescriptorBase[] descriptors;

	/**
	 * Construct a limit conditions property source from a model object.
	 * 
	 * @param limitConditions
	 *            A limit conditions element.
	 */
	public LimitConditionsPropertySource(final LimitConditions limitConditions)
	{
		super(limitConditions);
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
			final PropertyDescriptor attemptLimit = new TextPropertyDescriptor(
					"attemptLimit", com.melsavel.ui.Messages.attempt_limit); //$NON-NLS-1$
			attemptLimit.setCategory(categoryGeneral);
			attemptLimit
					.setDescription(Messages.limit_conditions_attempt_limit_description);
			attemptLimit.setValidator(new ICellEditorValidator()
			{
				/**
				 * Validates the specified object as an attempt limit value.
				 * Returns an error message if the value is not valid otherwise
				 * returns <code>null</code> indicating the value is valid.
				 * <p>
				 * The requirements for a valid attempt limit value are that it
				 * is an integer (it is not a decimal number) and is not
				 * negative.
				 * </p>
				 * 
				 * @param value
				 *            The attempt limit value to validate.
				 * @return An error message or <code>null</code> if the value is
				 *         valid.
				 * @see org.eclipse.jface.viewers.ICellEditorValidator#isValid(java.lang.Object)
				 */
				public final String isValid(final Object value)
				{
					// The text is not trimmed, so empty input or surrounding spaces fail parsing
					// and get the not-a-number message.
					final String input = (String)value;
					try
					{
						// Parsed as an int: anything above Integer.MAX_VALUE, such as
						// "3000000000", also gets the not-a-number message.
						final int newValue = Integer.parseInt(input);
						if (newValue >= 0)
						{
							// valid
						}
						else
						{
							return Messages.conflict_nonnegative;
						}
					}
					catch (final NumberFormatException nfe)
					{
						return Messages.conflict_nan;
					}
					return null;
				}
			});
			final PropertyDescriptor attemptAbsoluteDurationLimit = new TextPropertyDescriptor(
					"attemptAbsoluteDurationLimit", com.melsavel.ui.Messages.attempt_absolute_duration_limit); //$NON-NLS-1$
			attemptAbsoluteDurationLimit.setCategory(categoryGeneral);
			attemptAbsoluteDurationLimit
					.setDescription(Messages.limit_conditions_attempt_absolute_duration_limit_description);
			attemptAbsoluteDurationLimit
					.setValidator(new ICellEditorValidator()
					{
						/**
						 * Validates the specified object as an attempt
						 * absolute duration limit value. Returns an error
						 * message if the value is not valid otherwise returns
						 * <code>null</code> indicating the value is valid.
						 * <p>
						 * The requirements for a valid attempt absolute
						 * duration limit value are that it is an integer (it
						 * is not a decimal number) and is not negative.
						 * </p>
						 * 
						 * @param value
						 *            The attempt absolute duration limit value
						 *            to validate.
						 * @return An error message or <code>null</code> if the
						 *         value is valid.
						 * @see org.eclipse.jface.viewers.ICellEditorValidator#isValid(java.lang.Object)
						 */
						public final String isValid(final Object value)
						{
							final String input = (String)value;
							try
							{
								// Parsed as a long, unlike the attempt limit, so "3000000000"
								// passes here. The text is likewise not trimmed.
								final long newValue = Long.parseLong(input);
								if (newValue >= 0)
								{
									// valid
								}
								else
								{
									return Messages.conflict_nonnegative;
								}
							}
							catch (final NumberFormatException nfe)
							{
								return Messages.conflict_nan;
							}
							return null;
						}
					});
			descriptors = new DescriptorBase[] {
					new NumericValueDescriptor(attemptLimit),
					new NumericValueDescriptor(attemptAbsoluteDurationLimit) };
		}
		return descriptors;
	}

	/**
	 * A property counts as set only while it differs from the LimitConditions default. Any other
	 * id is never reported as set.
	 */
	@Override
	public final boolean isPropertySet(final Object id)
	{
		final String property = (String)id;
		if (property.equals("attemptLimit")) //$NON-NLS-1$
		{
			if (model.getAttemptLimit().equals(
					LimitConditions.DEFAULT_ATTEMPT_LIMIT))
			{
				return false;
			}
			return true;
		}
		if (property.equals("attemptAbsoluteDurationLimit")) //$NON-NLS-1$
		{
			if (model.getAttemptAbsoluteDurationLimit() != LimitConditions.DEFAULT_ATTEMPT_ABSOLUTE_DURATION_LIMIT)
			{
				return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * Restores the default through the descriptor's toPropertyValue and the normal
	 * setPropertyValue path. The reset therefore becomes an undoable change and is skipped when
	 * the value already equals the default. Ids other than the two limits leave value null and do
	 * nothing.
	 */
	@Override
	public final void resetPropertyValue(final Object id)
	{
		Object value = null;
		final String property = (String)id;
		if (property.equals("attemptLimit")) //$NON-NLS-1$
		{
			value = LimitConditions.DEFAULT_ATTEMPT_LIMIT;
		}
		else if (property.equals("attemptAbsoluteDurationLimit")) //$NON-NLS-1$
		{
			value = LimitConditions.DEFAULT_ATTEMPT_ABSOLUTE_DURATION_LIMIT;
		}
		if (value != null)
		{
			setPropertyValue(id, getDescriptor(id).toPropertyValue(value));
		}
	}
}

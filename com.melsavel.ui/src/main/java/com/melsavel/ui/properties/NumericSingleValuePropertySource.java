package com.melsavel.ui.properties;

import com.melsavel.model.metadata.SingleValue;
import com.melsavel.ui.properties.descriptors.DescriptorBase;
import com.melsavel.ui.properties.descriptors.NumericValueDescriptor;

import java.math.BigInteger;

import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

/**
 * Property source for a single value.
 */
public final class NumericSingleValuePropertySource
	extends ModelPropertySource<SingleValue<BigInteger, ?>>
{
	/**
	 * The descriptors for the numeric value properties.
	 */
	private DescriptorBase[] descriptors;

	/**
	 * Creates a new single value property source.
	 * 
	 * @param numericValue
	 *            The single value to wrap.
	 */
	public NumericSingleValuePropertySource(
			final SingleValue<BigInteger, ?> numericValue)
	{
		super(numericValue);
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
			final PropertyDescriptor valueDescriptor = new TextPropertyDescriptor(
					"value", com.melsavel.ui.Messages._value); //$NON-NLS-1$
			valueDescriptor.setCategory(categoryGeneral);
			valueDescriptor.setValidator(new ICellEditorValidator()
			{
				/**
				 * Validates the specified object as a numeric value. Returns an
				 * error message if the value is not valid otherwise returns
				 * <code>null</code> indicating the value is valid.
				 * <p>
				 * The requirements for a valid numeric value are that it is an
				 * integer (it is not a decimal number) and is not negative.
				 * </p>
				 * 
				 * @param value
				 *            The numeric value to validate.
				 * @return An error message or <code>null</code> if the value is
				 *         valid.
				 * @see org.eclipse.jface.viewers.ICellEditorValidator#isValid(java.lang.Object)
				 */
				public final String isValid(final Object value)
				{
					// The text is not trimmed, so empty input or surrounding spaces get the
					// not-a-number message.
					final String input = (String)value;
					try
					{
						// The model holds a BigInteger, but the check parses a long. Anything
						// above Long.MAX_VALUE, such as "9223372036854775808", is reported as not
						// a number.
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
			// The single descriptor id "value" is also the bean property name on the SingleValue.
			descriptors = new DescriptorBase[] { new NumericValueDescriptor(
					valueDescriptor) };
		}
		return descriptors;
	}
}

package com.melsavel.ui.properties;

import com.melsavel.model.metadata.DateTime;
import com.melsavel.ui.properties.descriptors.DescriptorBase;
import com.melsavel.ui.properties.descriptors.PropertyDescriptorWrapper;
import com.melsavel.ui.properties.validators.DateTimeValidator;
import com.melsavel.util.IsoPatterns;

import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

/**
 * Property source for a date/time element.
 */
public final class DateTimePropertySource
	extends ModelPropertySource<DateTime>
{
	/**
	 * Descriptors.
	 */
	private DescriptorBase[] descriptors;

	/**
	 * Creates a new date/time property source.
	 * 
	 * @param dateTime
	 *            The wrapped model object.
	 */
	public DateTimePropertySource(final DateTime dateTime)
	{
		super(dateTime);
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
			// Text that does not match IsoPatterns.DATE_TIME is rejected with the ISO 8601
			// date/time conflict message.
			valueDescriptor
					.setValidator(new DateTimeValidator(
							com.melsavel.ui.Messages.conflict_value_not_iso_8601_datetime,
							IsoPatterns.DATE_TIME));
			// Wrapped so a plain TextPropertyDescriptor fits the DescriptorBase array. Unlike the
			// duration source, no description is set.
			descriptors = new DescriptorBase[] { new PropertyDescriptorWrapper(
					valueDescriptor) };
		}
		return descriptors;
	}
}

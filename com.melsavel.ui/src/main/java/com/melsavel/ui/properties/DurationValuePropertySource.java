package com.melsavel.ui.properties;

import com.melsavel.model.metadata.DurationValue;
import com.melsavel.ui.properties.descriptors.DescriptorBase;
import com.melsavel.ui.properties.descriptors.PropertyDescriptorWrapper;
import com.melsavel.ui.properties.validators.DateTimeValidator;
import com.melsavel.util.IsoPatterns;

import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

/**
 * Property source for an ISO 8601 duration value.
 */
public final class DurationValuePropertySource extends ModelPropertySource<DurationValue> {

	private DescriptorBase[] descriptors;

	public DurationValuePropertySource(DurationValue durationValue) {
		super(durationValue);
	}

	@Override
	public final DescriptorBase[] getPropertyDescriptors() {
		if (descriptors == null) {
			PropertyDescriptor value = new TextPropertyDescriptor("value", com.melsavel.ui.Messages._value); //$NON-NLS-1$
			value.setCategory(categoryGeneral);
			value.setDescription(Messages.duration_value_description);
			// The same validator as for date/time values, but given two duration patterns, one for
			// date parts and one for time parts.
			value.setValidator(new DateTimeValidator(com.melsavel.ui.Messages.conflict_value_not_iso_8601_duration,
					IsoPatterns.DURATION_DATE, IsoPatterns.DURATION_TIME));
			descriptors = new DescriptorBase[] { new PropertyDescriptorWrapper(value) };
		}
		return descriptors;
	}
}

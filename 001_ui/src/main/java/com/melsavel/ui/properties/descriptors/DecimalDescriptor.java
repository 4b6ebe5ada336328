package com.melsavel.ui.properties.descriptors;

import java.math.BigDecimal;

import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * A decimal property edited as text; empty text means no value.
 */
public class DecimalDescriptor extends PropertyDescriptorWrapper {

	public DecimalDescriptor(PropertyDescriptor descriptor) {
		super(descriptor);
	}

	@Override
	public Object toPropertyValue(Object modelValue) {
		return modelValue == null ? "" : modelValue.toString(); //$NON-NLS-1$
	}

	@Override
	public Object toModelValue(Object propertyValue, Class<?> type) {
		String text = ((String) propertyValue).trim();
		if (text.length() == 0) {
			return null;
		}
		if (type == double.class || type == Double.class) {
			return Double.valueOf(text);
		}
		return new BigDecimal(text);
	}
}

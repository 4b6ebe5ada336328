package com.melsavel.ui.properties.descriptors;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * A number property edited as text; empty text means no value.
 */
public class NumericValueDescriptor extends PropertyDescriptorWrapper {

	public NumericValueDescriptor(PropertyDescriptor descriptor) {
		super(descriptor);
	}

	@Override
	public Object toPropertyValue(Object modelValue) {
		return modelValue == null ? "" : modelValue.toString(); //$NON-NLS-1$
	}

	@Override
	public Object toModelValue(Object propertyValue, Class<?> type) {
		// Surrounding spaces are dropped, and blank text unsets the value.
		String text = ((String) propertyValue).trim();
		if (text.length() == 0) {
			return null;
		}
		// Text that doesn't parse, or is out of range for int or long, throws
		// NumberFormatException.
		if (type == int.class || type == Integer.class) {
			return Integer.valueOf(text);
		}
		if (type == long.class || type == Long.class) {
			return Long.valueOf(text);
		}
		if (type == BigDecimal.class) {
			return new BigDecimal(text);
		}
		// Any other type gets a BigInteger, e.g. "12" becomes 12.
		return new BigInteger(text);
	}
}

package com.melsavel.ui.properties.descriptors;

import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * A property descriptor that converts between the value of the model and the value the
 * property sheet shows and edits.
 */
public abstract class DescriptorBase extends PropertyDescriptor {

	protected DescriptorBase(Object id, String displayName) {
		super(id, displayName);
	}

	/**
	 * By default the model value is shown and edited unchanged. Subclasses override both
	 * directions together so that a value survives the round trip.
	 */
	public Object toPropertyValue(Object modelValue) {
		return modelValue;
	}

	/** The model value for an edited value; type is the type of the model property. */
	public Object toModelValue(Object propertyValue, Class<?> type) {
		return propertyValue;
	}
}

package com.melsavel.ui.properties.descriptors;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * A descriptor passing the model value through to a plain property descriptor; a text
 * property without value is edited as empty text, and empty text unsets it.
 */
public class PropertyDescriptorWrapper extends DescriptorBase {

	private final PropertyDescriptor descriptor;

	public PropertyDescriptorWrapper(PropertyDescriptor descriptor) {
		// Id and name come from the wrapped descriptor. The editor, category, description and
		// label provider are delegated to it below.
		super(descriptor.getId(), descriptor.getDisplayName());
		this.descriptor = descriptor;
	}

	@Override
	public CellEditor createPropertyEditor(Composite parent) {
		return descriptor.createPropertyEditor(parent);
	}

	@Override
	public String getCategory() {
		return descriptor.getCategory();
	}

	@Override
	public String getDescription() {
		return descriptor.getDescription();
	}

	@Override
	public ILabelProvider getLabelProvider() {
		return descriptor.getLabelProvider();
	}

	@Override
	public Object toPropertyValue(Object modelValue) {
		// null shows as empty text. Other values pass unchanged.
		return modelValue == null ? "" : modelValue; //$NON-NLS-1$
	}

	@Override
	public Object toModelValue(Object propertyValue, Class<?> type) {
		// Only String properties are unset by empty text. For other types "" is passed on as it
		// is.
		return type == String.class && "".equals(propertyValue) ? null : propertyValue; //$NON-NLS-1$
	}
}

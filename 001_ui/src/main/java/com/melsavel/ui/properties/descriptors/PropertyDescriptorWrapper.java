package com.melsavel.ui.properties.descriptors;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * A descriptor passing the model value through unchanged to a plain property descriptor.
 */
public class PropertyDescriptorWrapper extends DescriptorBase {

	private final PropertyDescriptor descriptor;

	public PropertyDescriptorWrapper(PropertyDescriptor descriptor) {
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
}

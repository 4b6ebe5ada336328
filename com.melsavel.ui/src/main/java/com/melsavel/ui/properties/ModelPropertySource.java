package com.melsavel.ui.properties;

import com.melsavel.ui.operations.ChangePropertyOperation;
import com.melsavel.ui.operations.UndoHistoryHelper;
import com.melsavel.ui.properties.descriptors.BooleanPropertyDescriptor;
import com.melsavel.ui.properties.descriptors.DescriptorBase;
import com.melsavel.util.PropertyAccessor;

import java.math.BigDecimal;
import java.util.Objects;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * Shows the bean properties of a model element in the Properties view; each property is
 * described by a DescriptorBase of the same id. Edits change the model through an undoable
 * ChangePropertyOperation.
 */
public abstract class ModelPropertySource<T> implements IPropertySource {

	/**
	 * Category labels are read once, when the class is initialised.
	 */
	protected static final String categoryGeneral = com.melsavel.ui.Messages.general;

	protected static final String categoryResolved = Messages.category_resolved;

	protected static final String categorySequencing = com.melsavel.ui.Messages.sequencing;

	protected final T model;

	protected ModelPropertySource(T model) {
		this.model = model;
	}

	@Override
	public abstract DescriptorBase[] getPropertyDescriptors();

	protected static BooleanPropertyDescriptor booleanDescriptor(String id, String displayName, String description) {
		BooleanPropertyDescriptor descriptor = new BooleanPropertyDescriptor(id, displayName);
		descriptor.setCategory(categoryGeneral);
		descriptor.setDescription(description);
		return descriptor;
	}

	/** Accepts a non-negative integer, and empty text when optional. */
	protected static ICellEditorValidator nonNegativeInteger(boolean optional) {
		return new ICellEditorValidator() {
			@Override
			public String isValid(Object value) {
				String text = ((String) value).trim();
				if (optional && text.length() == 0) {
					return null;
				}
				try {
					return Integer.parseInt(text) < 0 ? Messages.conflict_nonnegative : null;
				} catch (NumberFormatException e) {
					return Messages.conflict_nan;
				}
			}
		};
	}

	/** Accepts a decimal from min to 1. */
	protected static ICellEditorValidator decimalTo1(int min, String rangeMessage) {
		return new ICellEditorValidator() {
			@Override
			public String isValid(Object value) {
				try {
					BigDecimal decimal = new BigDecimal(((String) value).trim());
					return decimal.compareTo(BigDecimal.valueOf(min)) < 0 || decimal.compareTo(BigDecimal.ONE) > 0
							? rangeMessage : null;
				} catch (NumberFormatException e) {
					return Messages.conflict_nan;
				}
			}
		};
	}

	/**
	 * Linear scan over getPropertyDescriptors. An id with no descriptor throws
	 * IllegalArgumentException carrying the id.
	 */
	protected DescriptorBase getDescriptor(Object id) {
		for (DescriptorBase descriptor : getPropertyDescriptors()) {
			if (descriptor.getId().equals(id)) {
				return descriptor;
			}
		}
		throw new IllegalArgumentException(String.valueOf(id));
	}

	@Override
	public Object getEditableValue() {
		return model;
	}

	@Override
	public Object getPropertyValue(Object id) {
		// The descriptor id is also the bean property name on the model.
		return getDescriptor(id).toPropertyValue(PropertyAccessor.getProperty(model, (String) id));
	}

	@Override
	public boolean isPropertySet(Object id) {
		return false;
	}

	@Override
	public void resetPropertyValue(Object id) {
	}

	@Override
	public void setPropertyValue(Object id, Object value) {
		String property = (String) id;
		Object newValue = getDescriptor(id).toModelValue(value, PropertyAccessor.getPropertyType(model, property));
		// Only a real change is executed, so committing the same value again adds no undo history
		// entry.
		if (!Objects.equals(newValue, PropertyAccessor.getProperty(model, property))) {
			UndoHistoryHelper.execute(new ChangePropertyOperation(model, property, newValue),
					new NullProgressMonitor());
		}
	}
}

package com.melsavel.ui.properties;

import com.melsavel.model.metadata.SingleValue;
import com.melsavel.ui.properties.descriptors.DescriptorBase;
import com.melsavel.ui.properties.descriptors.NumericValueDescriptor;
import com.melsavel.ui.properties.descriptors.PropertyDescriptorWrapper;

import java.lang.reflect.ParameterizedType;
import java.math.BigInteger;

import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

/**
 * Property source for a single value: a text, or a non-negative integer for the
 * SingleValue&lt;BigInteger, ?&gt; elements (size).
 */
public final class SingleValuePropertySource extends ModelPropertySource<SingleValue<?, ?>>{

    private DescriptorBase[] descriptors;
    
    public SingleValuePropertySource(SingleValue<?, ?> value) {
        super(value);
    }

    @Override
    public final DescriptorBase[] getPropertyDescriptors() {
        if (descriptors == null) {
            PropertyDescriptor valueProperty = new TextPropertyDescriptor("value", com.melsavel.ui.Messages._value);
            valueProperty.setCategory(categoryGeneral);
            valueProperty.setDescription("The value.");
            if (((ParameterizedType) model.getClass().getGenericSuperclass()).getActualTypeArguments()[0] == BigInteger.class) {
                valueProperty.setValidator(value -> {
                    try {
                        return Long.parseLong((String) value) >= 0 ? null : Messages.conflict_nonnegative;
                    } catch (NumberFormatException nfe) {
                        return Messages.conflict_nan;
                    }
                });
                descriptors = new DescriptorBase[] {new NumericValueDescriptor(valueProperty)};
            } else {
                descriptors = new DescriptorBase[] {new PropertyDescriptorWrapper(valueProperty)};
            }
        }
        return descriptors;
    }
}

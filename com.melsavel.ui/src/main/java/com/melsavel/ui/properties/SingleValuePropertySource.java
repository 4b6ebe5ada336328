/*
 * Exposes the value of a SingleValue with a String first type argument as one editable text
 * property, created on the first request and reused afterwards.
 */
package com.melsavel.ui.properties;

import com.melsavel.model.metadata.SingleValue;
import com.melsavel.ui.Messages;
import com.melsavel.ui.properties.descriptors.DescriptorBase;
import com.melsavel.ui.properties.descriptors.PropertyDescriptorWrapper;

import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

public final class SingleValuePropertySource extends ModelPropertySource<SingleValue<String, ?>>{

    /**
     * Null until the first getPropertyDescriptors call; later calls return the same array.
     */
    private DescriptorBase[] descriptors;
    
    public SingleValuePropertySource(SingleValue<String, ?> value) {
        super(value);
    }

    @Override
    public final DescriptorBase[] getPropertyDescriptors() {
        if (descriptors == null) {
            PropertyDescriptor valueProperty = new TextPropertyDescriptor("value", Messages._value);
            valueProperty.setCategory(categoryGeneral);
            // Unlike the other property sources here, the description is a fixed string and is not
            // taken from a Messages class.
            valueProperty.setDescription("The value.");
            
            descriptors = new DescriptorBase[] {new PropertyDescriptorWrapper(valueProperty)};
        }
        return descriptors;
    }
}

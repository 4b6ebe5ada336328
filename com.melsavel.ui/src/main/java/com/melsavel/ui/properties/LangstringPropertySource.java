/*
 * Exposes a Langstring's language and value as two editable text properties in the general
 * category, built once on the first request and cached.
 */
package com.melsavel.ui.properties;

import com.melsavel.model.metadata.Langstring;
import com.melsavel.ui.Messages;
import com.melsavel.ui.properties.descriptors.DescriptorBase;
import com.melsavel.ui.properties.descriptors.PropertyDescriptorWrapper;

import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

public final class LangstringPropertySource extends ModelPropertySource<Langstring> {

    /**
     * Null until the first getPropertyDescriptors call; after that, the same array is returned.
     */
    private DescriptorBase[] descriptors;
    
    public LangstringPropertySource(Langstring langstring) {
        super(langstring);
    }
    
    @Override
    public final DescriptorBase[] getPropertyDescriptors() {
        if (descriptors == null) {
            // Neither descriptor gets a validator or description, so the text editor accepts any
            // input for both properties.
            PropertyDescriptor langProperty = new TextPropertyDescriptor("language", Messages.language);
            langProperty.setCategory(categoryGeneral);
            PropertyDescriptor valueProperty = new TextPropertyDescriptor("value", Messages._value);
            valueProperty.setCategory(categoryGeneral);
            descriptors = new DescriptorBase[] {new PropertyDescriptorWrapper(langProperty), 
                    new PropertyDescriptorWrapper(valueProperty)};
        }
        return descriptors;
    }
}

package com.melsavel.ui.properties;

import com.melsavel.model.metadata.MetadataVocabularies;
import com.melsavel.model.metadata.SourceValue;
import com.melsavel.ui.properties.descriptors.DescriptorBase;
import com.melsavel.ui.properties.descriptors.LanguagePropertyDescriptor;
import com.melsavel.ui.properties.descriptors.PropertyDescriptorWrapper;

import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

/**
 * Property source for a LOM vocabulary element: its source and its value, a term of the
 * LOMv1.0 vocabulary when that is the source, any text otherwise.
 */
public final class SourceValuePropertySource extends ModelPropertySource<SourceValue<?>> {

	private static final String LOM_SOURCE = "LOMv1.0"; //$NON-NLS-1$

	public SourceValuePropertySource(SourceValue<?> sourceValue) {
		super(sourceValue);
	}

	/**
	 * Not cached. The offered terms and whether free text is allowed follow the current source and
	 * vocabulary on each call.
	 */
	@Override
	public final DescriptorBase[] getPropertyDescriptors() {
		PropertyDescriptor source = new TextPropertyDescriptor("source", com.melsavel.ui.Messages.source); //$NON-NLS-1$
		source.setCategory(categoryGeneral);
		source.setDescription(Messages.source_value_source_description);
		MetadataVocabularies[] vocabulary = model.getVocabulary();
		// Terms are copied in vocabulary order. An empty vocabulary gives an empty term list.
		String[] terms = new String[vocabulary.length];
		for (int i = 0; i < terms.length; i++) {
			terms[i] = vocabulary[i].getValue();
		}
		LanguagePropertyDescriptor value = new LanguagePropertyDescriptor("value", com.melsavel.ui.Messages._value, //$NON-NLS-1$
				terms, !LOM_SOURCE.equals(model.getSource()));
		value.setCategory(categoryGeneral);
		value.setDescription(Messages.source_value_value_description);
		return new DescriptorBase[] { new PropertyDescriptorWrapper(source), value };
	}
}

package com.melsavel.ui.properties;

import com.melsavel.model.metadata.Language;
import com.melsavel.ui.properties.descriptors.DescriptorBase;
import com.melsavel.ui.properties.descriptors.LanguagePropertyDescriptor;

import java.util.Locale;

/**
 * Property source for a language element.
 */
public final class LanguagePropertySource
	extends ModelPropertySource<Language>
{
	/**
	 * Descriptors.
	 */
	private DescriptorBase[] descriptors;

	/**
	 * Creates a new language property source.
	 * 
	 * @param language
	 *            The wrapped model object.
	 */
	public LanguagePropertySource(final Language language)
	{
		super(language);
	}

	/**
	 * Ensures the property descriptor list is populated. The property
	 * descriptor list never changes therefore it need only be built once.
	 * 
	 * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyDescriptors()
	 */
	@Override
	public final DescriptorBase[] getPropertyDescriptors()
	{
		// Built on first call only; every later call returns the same array instance.
		if (descriptors == null)
		{
			// Offers every two-letter ISO 639 code from Locale.getISOLanguages() as the choice
			// list for the value property.
			final LanguagePropertyDescriptor valueDescriptor = new LanguagePropertyDescriptor(
					"value", com.melsavel.ui.Messages.language, Locale.getISOLanguages(), true); //$NON-NLS-1$
			valueDescriptor.setCategory(categoryGeneral);
			descriptors = new DescriptorBase[] { valueDescriptor };
		}
		return descriptors;
	}
}

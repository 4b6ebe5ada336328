package com.melsavel.ui.properties;

import com.melsavel.model.Organization;
import com.melsavel.ui.properties.descriptors.BooleanPropertyDescriptor;
import com.melsavel.ui.properties.descriptors.DescriptorBase;
import com.melsavel.ui.properties.descriptors.PropertyDescriptorWrapper;
import com.melsavel.ui.properties.validators.IdentifierValidator;
import com.melsavel.ui.properties.validators.TitleValidator;

import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

/**
 * Property source for an organization element.
 */
public final class OrganizationPropertySource
	extends ModelPropertySource<Organization>
{

	/** The cache of property descriptors for the organization element. */
	private DescriptorBase[] descriptors;

	/**
	 * Constructs a property source for an organization element.
	 * 
	 * @param organization
	 *            The wrapped model object.
	 */
	public OrganizationPropertySource(final Organization organization)
	{
		// The wrapped organization becomes the inherited model field. Both the validator and the
		// cached descriptors below are tied to this instance.
		super(organization);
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
		// Built on the first call and reused after that. The cache is an instance field and not
		// static because the id validator holds this instance's model.
		if (descriptors == null)
		{
			final PropertyDescriptor idDescriptor = new TextPropertyDescriptor(
					"id", com.melsavel.ui.Messages.id); //$NON-NLS-1$
			idDescriptor.setCategory(categoryGeneral);
			idDescriptor
					.setDescription(Messages.organization_id_description);
			// The validator is given this organization, so a shared validator would check against
			// the wrong element.
			idDescriptor.setValidator(new IdentifierValidator(model));
			final PropertyDescriptor titleDescriptor = new TextPropertyDescriptor(
					"title", com.melsavel.ui.Messages.title); //$NON-NLS-1$
			titleDescriptor.setCategory(categoryGeneral);
			titleDescriptor.setDescription(Messages.organization_title_description);
			titleDescriptor.setValidator(new TitleValidator());
			final PropertyDescriptor structureDescriptor = new TextPropertyDescriptor(
					"structure", com.melsavel.ui.Messages.structure); //$NON-NLS-1$
			structureDescriptor.setCategory(categoryGeneral);
			structureDescriptor
					.setDescription(Messages.organization_structure_description);
			// This already is a DescriptorBase and goes into the array unwrapped. The plain
			// Eclipse descriptors above need PropertyDescriptorWrapper.
			final BooleanPropertyDescriptor objectivesGlobal = new BooleanPropertyDescriptor(
					"objectivesGlobalToSystem", com.melsavel.ui.Messages.objectives_global_to_system); //$NON-NLS-1$
			// It is filed under sequencing, unlike the three general properties.
			objectivesGlobal.setCategory(categorySequencing);
			descriptors = new DescriptorBase[] {
					new PropertyDescriptorWrapper(idDescriptor),
					new PropertyDescriptorWrapper(titleDescriptor),
					new PropertyDescriptorWrapper(structureDescriptor),
					objectivesGlobal };
		}
		return descriptors;
	}
}

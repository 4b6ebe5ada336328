package com.melsavel.ui.properties;

import com.melsavel.model.ManifestMetadata;
import com.melsavel.ui.properties.descriptors.DescriptorBase;
import com.melsavel.ui.properties.descriptors.PropertyDescriptorWrapper;
import com.melsavel.ui.properties.descriptors.ResolvedPathPropertyDescriptor;

import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

/**
 * Property source for a manifest metadata element.
 */
public final class ManifestMetadataPropertySource
	extends ModelPropertySource<ManifestMetadata>
{
	/**
	 * The descriptors for the manifest metadata element.
	 */
	private DescriptorBase[] descriptors;

	/**
	 * Creates a new manifest metadata property source from the given metadata
	 * model object.
	 * 
	 * @param manifestMetadata
	 *            The metadata model element to wrap.
	 */
	public ManifestMetadataPropertySource(
			final ManifestMetadata manifestMetadata)
	{
		super(manifestMetadata);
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
		// Built on first call only, so the resolved bases passed below are read once and later
		// changes are not reflected.
		if (descriptors == null)
		{
			final PropertyDescriptor schemaDescriptor = new TextPropertyDescriptor(
					"schema", com.melsavel.ui.Messages.schema); //$NON-NLS-1$
			schemaDescriptor.setCategory(categoryGeneral);
			schemaDescriptor
					.setDescription(Messages.manifest_metadata_schema_description);
			final PropertyDescriptor schemaVersionDescriptor = new TextPropertyDescriptor(
					"schemaVersion", com.melsavel.ui.Messages.schema_version); //$NON-NLS-1$
			schemaVersionDescriptor.setCategory(categoryGeneral);
			schemaVersionDescriptor
					.setDescription(Messages.manifest_metadata_schema_version_description);
			// Dereferences the parent manifest, so it must be non-null when descriptors are first
			// requested.
			final PropertyDescriptor locationDescriptor = new ResolvedPathPropertyDescriptor(
					"location", com.melsavel.ui.Messages.location, //$NON-NLS-1$
					model.getResolvedBase(), model.getParentManifest()
							.getResolvedBase());
			locationDescriptor.setCategory(categoryGeneral);
			locationDescriptor
					.setDescription(Messages.metadata_location_description);
			// Plain PropertyDescriptor has no cell editor, so the resolved values show read-only.
			final PropertyDescriptor resolvedBaseDescriptor = new PropertyDescriptor(
					"resolvedBase", com.melsavel.ui.Messages.resolved_base); //$NON-NLS-1$
			// Derived values go under the resolved category, apart from the editable general ones.
			resolvedBaseDescriptor.setCategory(categoryResolved);
			final PropertyDescriptor resolvedLocationDescriptor = new PropertyDescriptor(
					"resolvedLocation", com.melsavel.ui.Messages.resolved_location); //$NON-NLS-1$
			resolvedLocationDescriptor.setCategory(categoryResolved);
			// Eclipse descriptors are wrapped so they fit the DescriptorBase array the method
			// returns.
			descriptors = new DescriptorBase[] {
					new PropertyDescriptorWrapper(schemaDescriptor),
					new PropertyDescriptorWrapper(schemaVersionDescriptor),
					new PropertyDescriptorWrapper(locationDescriptor),
					new PropertyDescriptorWrapper(resolvedBaseDescriptor),
					new PropertyDescriptorWrapper(resolvedLocationDescriptor) };
		}
		return descriptors;
	}
}

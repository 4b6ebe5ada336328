package com.melsavel.ui.properties;

import com.melsavel.model.Metadata;
import com.melsavel.ui.properties.descriptors.DescriptorBase;
import com.melsavel.ui.properties.descriptors.PropertyDescriptorWrapper;
import com.melsavel.ui.properties.descriptors.ResolvedPathPropertyDescriptor;

import org.eclipse.ui.views.properties.PropertyDescriptor;

/**
 * Property source for a metadata element: the location of its metadata file.
 */
public final class MetadataPropertySource extends ModelPropertySource<Metadata> {

	private DescriptorBase[] descriptors;

	public MetadataPropertySource(Metadata metadata) {
		super(metadata);
	}

	@Override
	public final DescriptorBase[] getPropertyDescriptors() {
		// Built once per source, so the location descriptor keeps the resolved base and root
		// manifest directory as they were at first build.
		if (descriptors == null) {
			PropertyDescriptor location = new ResolvedPathPropertyDescriptor("location", //$NON-NLS-1$
					com.melsavel.ui.Messages.location, model.getResolvedBase(),
					model.getRootManifest().getResolvedDirectory());
			location.setCategory(categoryGeneral);
			location.setDescription(Messages.metadata_location_description);
			// Plain PropertyDescriptors, including the shared resolved base, have no cell editor
			// and are read-only.
			PropertyDescriptor resolvedLocation = new PropertyDescriptor("resolvedLocation", //$NON-NLS-1$
					com.melsavel.ui.Messages.resolved_location);
			resolvedLocation.setCategory(categoryResolved);
			descriptors = new DescriptorBase[] { new PropertyDescriptorWrapper(location),
					ManifestPropertySource.resolvedBaseDescriptor(), new PropertyDescriptorWrapper(resolvedLocation) };
		}
		return descriptors;
	}
}

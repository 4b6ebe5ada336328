package com.melsavel.ui.properties;

import com.melsavel.model.Resources;
import com.melsavel.ui.properties.descriptors.DescriptorBase;

/**
 * Property source for the resources element: its xml:base.
 */
public final class ResourcesPropertySource extends ModelPropertySource<Resources> {

	private DescriptorBase[] descriptors;

	public ResourcesPropertySource(Resources resources) {
		super(resources);
	}

	@Override
	public final DescriptorBase[] getPropertyDescriptors() {
		// Only xml:base and its resolved form, taken from ManifestPropertySource. Built once per
		// instance.
		if (descriptors == null) {
			descriptors = new DescriptorBase[] { ManifestPropertySource.baseDescriptor(),
					ManifestPropertySource.resolvedBaseDescriptor() };
		}
		return descriptors;
	}
}

package com.melsavel.ui.properties;

import com.melsavel.model.Manifest;
import com.melsavel.ui.properties.descriptors.DescriptorBase;
import com.melsavel.ui.properties.descriptors.PropertyDescriptorWrapper;
import com.melsavel.ui.properties.validators.BaseValidator;
import com.melsavel.ui.properties.validators.IdentifierValidator;

import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

/**
 * Property source for a manifest or sub-manifest.
 */
public final class ManifestPropertySource extends ModelPropertySource<Manifest> {

	private DescriptorBase[] descriptors;

	public ManifestPropertySource(Manifest manifest) {
		super(manifest);
	}

	@Override
	public final DescriptorBase[] getPropertyDescriptors() {
		// Built once and reused. The id validator is bound to this manifest at that time.
		if (descriptors == null) {
			PropertyDescriptor id = new TextPropertyDescriptor("id", com.melsavel.ui.Messages.id); //$NON-NLS-1$
			id.setCategory(categoryGeneral);
			id.setDescription(Messages.manifest_id_description);
			id.setValidator(new IdentifierValidator(model));
			PropertyDescriptor version = new TextPropertyDescriptor("version", com.melsavel.ui.Messages.version); //$NON-NLS-1$
			version.setCategory(categoryGeneral);
			version.setDescription(Messages.manifest_version_description);
			descriptors = new DescriptorBase[] { new PropertyDescriptorWrapper(id),
					new PropertyDescriptorWrapper(version), baseDescriptor(), resolvedBaseDescriptor() };
		}
		return descriptors;
	}

	/** The xml:base of a manifest, resources or resource element. */
	static DescriptorBase baseDescriptor() {
		PropertyDescriptor base = new TextPropertyDescriptor("base", Messages.base); //$NON-NLS-1$
		base.setCategory(categoryGeneral);
		base.setDescription(Messages.base_description);
		base.setValidator(BaseValidator.getInstance());
		return new PropertyDescriptorWrapper(base);
	}

	/**
	 * A plain PropertyDescriptor has no cell editor, so the resolved base is shown read-only in
	 * the resolved category.
	 */
	static DescriptorBase resolvedBaseDescriptor() {
		PropertyDescriptor resolvedBase = new PropertyDescriptor("resolvedBase", com.melsavel.ui.Messages.resolved_base); //$NON-NLS-1$
		resolvedBase.setCategory(categoryResolved);
		return new PropertyDescriptorWrapper(resolvedBase);
	}
}

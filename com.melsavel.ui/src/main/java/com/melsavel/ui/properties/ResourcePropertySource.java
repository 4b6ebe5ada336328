package com.melsavel.ui.properties;

import com.melsavel.model.Resource;
import com.melsavel.ui.properties.descriptors.BooleanPropertyDescriptor;
import com.melsavel.ui.properties.descriptors.DescriptorBase;
import com.melsavel.ui.properties.descriptors.PropertyDescriptorWrapper;
import com.melsavel.ui.properties.descriptors.ResolvedPathPropertyDescriptor;
import com.melsavel.ui.properties.validators.IdentifierValidator;
import com.melsavel.ui.smartresource.SmartResourceFactory;

import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

/**
 * Property source for a resource. Its href is editable unless a smart resource manages it.
 */
public final class ResourcePropertySource extends ModelPropertySource<Resource> {

	public ResourcePropertySource(Resource resource) {
		super(resource);
	}

	/**
	 * Not cached. The href's kind and the paths given to it are read from the resource on every
	 * call.
	 */
	@Override
	public final DescriptorBase[] getPropertyDescriptors() {
		PropertyDescriptor id = new TextPropertyDescriptor("id", com.melsavel.ui.Messages.id); //$NON-NLS-1$
		id.setCategory(categoryGeneral);
		id.setDescription(Messages.resource_id_description);
		id.setValidator(new IdentifierValidator(model));
		// A plain PropertyDescriptor has no cell editor, so the type is shown read-only.
		PropertyDescriptor type = new PropertyDescriptor("type", com.melsavel.ui.Messages.type); //$NON-NLS-1$
		type.setCategory(categoryGeneral);
		type.setDescription(Messages.resource_type_description);
		BooleanPropertyDescriptor sco = new BooleanPropertyDescriptor("sco", Messages.sco); //$NON-NLS-1$
		sco.setCategory(categoryGeneral);
		sco.setDescription(Messages.resource_sco_description);
		PropertyDescriptor href;
		// An editable smart resource gets a path editor relative to the resolved base and the
		// manifest's resolved directory. Otherwise the href is read-only and is filed with the
		// resolved values.
		if (SmartResourceFactory.getSmartResource(model).isEditable()) {
			href = new ResolvedPathPropertyDescriptor("href", com.melsavel.ui.Messages.href, //$NON-NLS-1$
					model.getResolvedBase(), model.getRootManifest().getResolvedDirectory());
			href.setCategory(categoryGeneral);
		} else {
			href = new PropertyDescriptor("href", com.melsavel.ui.Messages.href); //$NON-NLS-1$
			href.setCategory(categoryResolved);
		}
		href.setDescription(Messages.resource_href_description);
		// This is a read-only derived value with no editor.
		PropertyDescriptor resolvedHref = new PropertyDescriptor("resolvedHref", com.melsavel.ui.Messages.resolved_href); //$NON-NLS-1$
		resolvedHref.setCategory(categoryResolved);
		// The base descriptors come from ManifestPropertySource, so they match those of the
		// manifest and the resources element.
		return new DescriptorBase[] { new PropertyDescriptorWrapper(id), new PropertyDescriptorWrapper(type), sco,
				new PropertyDescriptorWrapper(href), ManifestPropertySource.baseDescriptor(),
				ManifestPropertySource.resolvedBaseDescriptor(), new PropertyDescriptorWrapper(resolvedHref) };
	}
}

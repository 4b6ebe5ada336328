package com.melsavel.ui.properties;

import com.melsavel.model.IManifestElement;
import com.melsavel.model.sequencing.Sequencing;
import com.melsavel.model.sequencing.SequencingCollection;
import com.melsavel.ui.dialogs.ElementProvider;
import com.melsavel.ui.properties.descriptors.DescriptorBase;
import com.melsavel.ui.properties.descriptors.PropertyDescriptorWrapper;
import com.melsavel.ui.properties.descriptors.ProviderPropertyDescriptor;
import com.melsavel.ui.properties.validators.IdentifierValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ui.views.properties.PropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

/**
 * Property source for a sequencing: in the sequencing collection its identifier, elsewhere
 * the sequencing of the collection it refers to (idRef).
 */
public final class SequencingPropertySource extends ModelPropertySource<Sequencing> {

	private DescriptorBase[] descriptors;

	public SequencingPropertySource(Sequencing sequencing) {
		super(sequencing);
	}

	@Override
	public final DescriptorBase[] getPropertyDescriptors() {
		// Cached on the first call. The branch is chosen from the parent at that moment and is not
		// revisited for this instance.
		if (descriptors == null) {
			// Inside the sequencing collection, a sequencing defines an identifier. Elsewhere it
			// only refers to one from the collection.
			if (model.getParent() instanceof SequencingCollection) {
				PropertyDescriptor id = new TextPropertyDescriptor("id", com.melsavel.ui.Messages.id); //$NON-NLS-1$
				id.setCategory(categoryGeneral);
				id.setDescription(Messages.sequencing_id_description);
				// The validator is given this sequencing, which is one reason the cache is per
				// instance.
				id.setValidator(new IdentifierValidator(model));
				descriptors = new DescriptorBase[] { new PropertyDescriptorWrapper(id) };
			} else {
				ProviderPropertyDescriptor reference = new ProviderPropertyDescriptor("reference", //$NON-NLS-1$
						Messages.referenced_sequencing, new ElementProvider() {
							@Override
							public List<IManifestElement> getElements() {
								List<IManifestElement> sequencings = new ArrayList<IManifestElement>();
								// Read on every getElements call, so sequencings added to the
								// collection later are listed.
								SequencingCollection collection = model.getParentManifest().getSequencingCollection();
								// A manifest with no sequencing collection yields an empty choice
								// list.
								if (collection != null) {
									sequencings.addAll(collection.getSequencings());
								}
								return sequencings;
							}
						});
				reference.setCategory(categoryGeneral);
				reference.setDescription(Messages.sequencing_referenced_sequencing_description);
				descriptors = new DescriptorBase[] { reference };
			}
		}
		return descriptors;
	}
}

/*
 * Adds a Sequencing with a manifest-unique id to a sequencing collection, creating it through a
 * typed factory handed to AddElementAction.
 */
package com.melsavel.ui.actions;

import com.melsavel.model.sequencing.Sequencing;
import com.melsavel.model.sequencing.SequencingCollection;
import com.melsavel.ui.Messages;

import org.eclipse.osgi.util.NLS;

/**
 * An action to add a new sequencing to a sequencing collection.
 */

public final class NewSequencingAction extends AddElementAction {

	public NewSequencingAction(final SequencingCollection sequencingCollection) {
		super(sequencingCollection,
			  new ElementFactory<Sequencing>() {
				
				private Sequencing createSequencing() {
					Sequencing seq = new Sequencing();
					// The id comes from the root manifest's id provider, seeded with the localized
					// new-sequencing label; no other field is set.
					seq.setId(sequencingCollection.getRootManifest().getIdProvider().createUniqueId(NLS.bind(Messages.new_0, Messages.sequencing)));
					return seq;
				}
				
				public final Sequencing create() {
					return createSequencing();
				}
			}, Messages.sequencing, "icons/sequencing.gif");
	}
	
}

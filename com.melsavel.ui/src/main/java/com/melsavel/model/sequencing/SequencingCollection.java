package com.melsavel.model.sequencing;

import com.melsavel.model.ElementList;
import com.melsavel.model.Manifest;
import com.melsavel.model.ManifestElement;
import com.melsavel.model.annotation.ChildElement;

import java.util.ArrayList;
import java.util.List;

/**
 * imsss:sequencingCollection: sequencings that the sequencings of items and organizations
 * refer to through idRef.
 */
public class SequencingCollection extends ManifestElement<Manifest> implements ISequencingContainer<Manifest> {

	private final ElementList<Sequencing, ISequencingContainer<?>> sequencings = new ElementList<Sequencing, ISequencingContainer<?>>(this);

	@Override
	@ChildElement(type = Sequencing.class)
	public ElementList<Sequencing, ISequencingContainer<?>> getSequencings() {
		return sequencings;
	}

	/**
	 * Removes the sequencing and unbinds the sequencings of the manifest that refer to it,
	 * adding them to referencers.
	 */
	public void removeSequencingAndUnboundReferences(Sequencing sequencing, List<Sequencing> referencers) {
		// Without a parent, the search covers only this collection instead of the whole manifest.
		Object scope = getParent() != null ? getParent() : this;
		for (Sequencing s : Sequencing.collect(scope, Sequencing.class, new ArrayList<Sequencing>())) {
			// Identity comparison: only sequencings bound to this very instance are unbound and
			// reported.
			if (s.getReference() == sequencing) {
				s.setReference(null);
				referencers.add(s);
			}
		}
		sequencings.remove(sequencing);
	}
}

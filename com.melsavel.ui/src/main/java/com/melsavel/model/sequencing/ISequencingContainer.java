package com.melsavel.model.sequencing;

import com.melsavel.model.ElementList;
import com.melsavel.model.IManifestElement;

/**
 * An element holding imsss:sequencing elements (item, organization, sequencing collection).
 * Implementers mark getSequencings() with @ChildElement(type = Sequencing.class).
 */
public interface ISequencingContainer<P> extends IManifestElement<P> {

	/**
	 * The list's parent type is the interface, so one Sequencing class serves every kind of
	 * container.
	 */
	ElementList<Sequencing, ISequencingContainer<?>> getSequencings();
}

package com.melsavel.model.metadata;

import com.melsavel.model.ElementList;
import com.melsavel.model.IManifestElement;

/**
 * Lets any implementer own Entity children, whatever its own parent P.
 */
public interface IEntityContainer<P> extends IManifestElement<P> {

	ElementList<Entity, IEntityContainer<?>> getEntities();
}

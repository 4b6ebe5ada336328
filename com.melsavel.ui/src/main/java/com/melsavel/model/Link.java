package com.melsavel.model;

/**
 * An element that references a resource (an item or a dependency).
 */
public interface Link {

	Resource getTargetResource();

	void setTargetResource(Resource resource);
}

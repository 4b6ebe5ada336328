package com.melsavel.model.metadata;

/**
 * One string whose parent is any IEntityContainer.
 */
public class Entity extends SingleValue<String, IEntityContainer<?>> {
}

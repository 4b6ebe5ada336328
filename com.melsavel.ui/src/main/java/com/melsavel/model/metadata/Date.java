package com.melsavel.model.metadata;

/**
 * Its parent type is IEntityContainer, which Annotation and Contribute implement.
 */
public class Date extends DateTimeDescription<IEntityContainer<?>> {
}

package com.melsavel.model.metadata;

/**
 * One string whose parent is any DurationDescription.
 */
public class DurationValue extends SingleValue<String, DurationDescription<?>> {
}

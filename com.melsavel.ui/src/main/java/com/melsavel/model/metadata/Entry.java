package com.melsavel.model.metadata;

/**
 * The entry of an identifier, held as one string.
 */
public class Entry extends SingleValue<String, Identifier> {
}

package com.melsavel.model.metadata;

/**
 * The catalog of an identifier, held as one string.
 */
public class Catalog extends SingleValue<String, Identifier> {
}

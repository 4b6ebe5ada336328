package com.melsavel.model.metadata;

/**
 * A free-text schema name; MetaMetadata holds any number of these.
 */
public class MetadataSchema extends SingleValue<String, MetaMetadata> {
}

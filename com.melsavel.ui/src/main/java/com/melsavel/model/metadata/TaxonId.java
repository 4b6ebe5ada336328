package com.melsavel.model.metadata;

/**
 * A free-text taxon id; nothing here checks it against the source.
 */
public class TaxonId extends SingleValue<String, Taxon> {
}

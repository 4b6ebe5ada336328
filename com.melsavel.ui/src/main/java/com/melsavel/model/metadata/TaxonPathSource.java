package com.melsavel.model.metadata;

/**
 * Multilingual name of the taxonomy the path belongs to.
 */
public class TaxonPathSource extends MultiLangstringContainer<TaxonPath> {
}

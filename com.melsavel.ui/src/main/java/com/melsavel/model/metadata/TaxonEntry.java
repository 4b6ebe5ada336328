package com.melsavel.model.metadata;

/**
 * The multilingual label of a taxon, kept under Taxon.
 */
public class TaxonEntry extends MultiLangstringContainer<Taxon> {
}

package com.melsavel.model.metadata;

/**
 * Any IKeywordContainer implementer can hold keywords in several languages.
 */
public class Keyword extends MultiLangstringContainer<IKeywordContainer<?>> {
}

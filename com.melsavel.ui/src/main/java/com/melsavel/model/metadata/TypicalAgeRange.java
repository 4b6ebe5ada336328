package com.melsavel.model.metadata;

/**
 * Kept as multilingual text, not as numbers, so no range is checked.
 */
public class TypicalAgeRange extends MultiLangstringContainer<Educational> {
}

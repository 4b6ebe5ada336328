package com.melsavel.model.metadata;

/**
 * Coverage under General, held as several langstrings.
 */
public class Coverage extends MultiLangstringContainer<General> {
}

package com.melsavel.model.metadata;

/**
 * Multilingual version text; no numeric ordering is implied.
 */
public class Version extends MultiLangstringContainer<LifeCycle> {
}

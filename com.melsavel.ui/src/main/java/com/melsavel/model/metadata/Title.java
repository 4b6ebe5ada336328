package com.melsavel.model.metadata;

/**
 * Multilingual title under General; all behaviour comes from MultiLangstringContainer.
 */
public class Title extends MultiLangstringContainer<General> {
}

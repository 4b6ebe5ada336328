package com.melsavel.model.metadata;

/**
 * Multilingual free text under Technical; all behaviour comes from MultiLangstringContainer.
 */
public class OtherPlatformRequirements extends MultiLangstringContainer<Technical> {
}

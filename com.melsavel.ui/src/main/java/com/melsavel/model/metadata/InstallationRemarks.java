package com.melsavel.model.metadata;

/**
 * Multilingual free text under Technical; all behaviour comes from MultiLangstringContainer.
 */
public class InstallationRemarks extends MultiLangstringContainer<Technical> {
}

package com.melsavel.model.metadata;

/**
 * Its parent is any IDescriptionContainer.
 */
public class Description extends MultiLangstringContainer<IDescriptionContainer<?>> {
}

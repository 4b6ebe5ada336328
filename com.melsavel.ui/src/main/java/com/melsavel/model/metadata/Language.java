package com.melsavel.model.metadata;

/**
 * A plain string held by any ILanguageContainer, such as MetaMetadata.
 */
public class Language extends SingleValue<String, ILanguageContainer<?>> {
}

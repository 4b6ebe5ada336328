package com.melsavel.model.metadata;

/**
 * A technical format, held as one string.
 */
public class Format extends SingleValue<String, Technical> {
}

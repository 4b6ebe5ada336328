package com.melsavel.model.metadata;

/**
 * One string whose parent is any DateTimeDescription, such as Date.
 */
public class DateTime extends SingleValue<String, DateTimeDescription<?>> {
}

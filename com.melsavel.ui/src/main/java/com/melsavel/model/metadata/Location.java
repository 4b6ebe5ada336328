package com.melsavel.model.metadata;

/**
 * One string per location; Technical keeps any number of them in a list.
 */
public class Location extends SingleValue<String, Technical> {
}

package com.melsavel.ui.properties.descriptors;

/**
 * A boolean property, chosen from "false" and "true".
 */
public class BooleanPropertyDescriptor extends EnumPropertyDescriptor {

	public BooleanPropertyDescriptor(Object id, String displayName) {
		// Index 0 is false and index 1 is true, so the combo edits 0 or 1.
		super(id, displayName, new Object[] { Boolean.FALSE, Boolean.TRUE });
	}
}

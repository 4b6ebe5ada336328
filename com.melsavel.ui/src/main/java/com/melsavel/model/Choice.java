package com.melsavel.model;

/**
 * A value of a closed vocabulary (implemented by enums), as written in the manifest.
 */
public interface Choice {

	/** The token written in the manifest. */
	String getValue();

	/**
	 * Falls back to the manifest token when no other text is defined.
	 */
	default String getLabel() {
		return getValue();
	}
}

package com.melsavel.model;

/**
 * An element with an identifier that is unique within its manifest.
 */
public interface IIdentifiedObject {

	/**
	 * IdProvider ignores elements whose id is null.
	 */
	String getId();

	void setId(String id);
}

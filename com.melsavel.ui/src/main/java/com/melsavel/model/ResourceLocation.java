package com.melsavel.model;

/**
 * Where a resolved href or base points to.
 */
public enum ResourceLocation {
	/** A local file or folder that exists. */
	FOUND,
	/** A local file or folder that does not exist. */
	NOT_FOUND,
	/** A URL of another host. */
	REMOTE
}

package com.melsavel.model;

import org.eclipse.core.runtime.IAdaptable;

/**
 * An element of a content package manifest, held by a parent of type P.
 */
public interface IManifestElement<P> extends IAdaptable {

	P getParent();

	/**
	 * Element lists set this when a child is added and clear it when the child is removed.
	 */
	void setParent(P parent);

	/** The nearest manifest above this element (for a sub-manifest, the manifest holding it). */
	Manifest getParentManifest();

	/** The topmost manifest of the tree this element belongs to. */
	Manifest getRootManifest();
}

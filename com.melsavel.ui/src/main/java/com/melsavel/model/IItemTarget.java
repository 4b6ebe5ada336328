package com.melsavel.model;

import org.eclipse.core.runtime.IAdaptable;

/**
 * What an item can reference: a resource or a sub-manifest.
 */
public interface IItemTarget extends IIdentifiedObject, IAdaptable {

	/**
	 * For a sub-manifest, this is the manifest that holds it.
	 */
	Manifest getParentManifest();
}

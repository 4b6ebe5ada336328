package com.melsavel.ui.smartresource;

import com.melsavel.model.ItemContainer;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * What a smart resource wizard collected: it adds the resource to the current manifest.
 */
public interface SmartResourceRepresentation {

	/**
	 * Adds the resource (with its files and dependencies) and, if createItem, an item for it in the container.
	 */
	void createResource(boolean createItem, ItemContainer<?> itemContainer, IProgressMonitor monitor);
}

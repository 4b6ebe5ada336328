package com.melsavel.ui.views.manifest;

import com.melsavel.model.IManifestElement;
import com.melsavel.model.util.ElementContainerFactory;

import org.eclipse.jface.viewers.ITreeContentProvider;

/**
 * The content of the manifest view: the manifest (the input is an array holding it)
 * and the children of each element.
 */
final class ElementContentProvider implements ITreeContentProvider {

	/**
	 * The input must be an Object[]. The view passes one holding the manifest, so the manifest
	 * itself appears as the root row.
	 */
	public Object[] getElements(Object input) {
		return (Object[]) input;
	}

	public Object[] getChildren(Object parent) {
		return ElementContainerFactory.getChildren(parent).toArray();
	}

	public Object getParent(Object element) {
		// Anything that is not an IManifestElement reports no parent, so the viewer treats it as a
		// root.
		return element instanceof IManifestElement ? ((IManifestElement<?>) element).getParent() : null;
	}

	public boolean hasChildren(Object element) {
		return !ElementContainerFactory.getChildren(element).isEmpty();
	}
}

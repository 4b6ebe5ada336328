package com.melsavel.ui.views.manifest;

import org.eclipse.jface.viewers.TreeViewer;

/**
 * What a double click on an element of the manifest view does.
 */
public interface IManifestViewDoubleClickHandler {

	/**
	 * When an element adapts to this handler, it replaces the view's default of toggling the
	 * element's expansion.
	 */
	void handleDoubleClick(TreeViewer treeViewer, Object target);
}

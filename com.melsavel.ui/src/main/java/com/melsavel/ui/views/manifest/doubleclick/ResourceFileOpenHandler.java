/*
 * On a double-click of a resource node, opens the resource's href file through OpenFileAction,
 * provided that file exists on disk and the action is enabled.
 */
package com.melsavel.ui.views.manifest.doubleclick;

import com.melsavel.model.File;
import com.melsavel.model.Resource;
import com.melsavel.ui.actions.OpenFileAction;
import com.melsavel.ui.views.manifest.IManifestViewDoubleClickHandler;

import org.eclipse.jface.viewers.TreeViewer;

public final class ResourceFileOpenHandler implements IManifestViewDoubleClickHandler {

	@Override
	public void handleDoubleClick(TreeViewer treeViewer, Object target) {
		// locate the href file of the resource
		Resource resource = (Resource)target;
		File file = resource.getHrefFile();
		// The null check must come first, and existence is tested on disk at the resolved href
		// rather than the raw one.
		if (file != null && new java.io.File(file.getResolvedHref()).exists()) {
			OpenFileAction action = new OpenFileAction(file);
			if (action.isEnabled()) {
				action.run();
			}
		}
	}

}

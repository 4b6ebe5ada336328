/*
 * On a double-click of a file node, opens the file through OpenFileAction, but only when its href
 * location is not NOT_FOUND and the action reports itself enabled.
 */
package com.melsavel.ui.views.manifest.doubleclick;

import com.melsavel.model.File;
import com.melsavel.model.ResourceLocation;
import com.melsavel.ui.actions.OpenFileAction;
import com.melsavel.ui.views.manifest.IManifestViewDoubleClickHandler;

import org.eclipse.jface.viewers.TreeViewer;

public final class FileOpenHandler implements IManifestViewDoubleClickHandler {

	@Override
	public void handleDoubleClick(TreeViewer treeViewer, Object target) {
		File file = (File)target;
		if (file.getHrefLocation() != ResourceLocation.NOT_FOUND) {
			OpenFileAction action = new OpenFileAction(file);
			// An action that is not enabled is dropped without running.
			if (action.isEnabled()) {
				action.run();
			}
		}
	}

}

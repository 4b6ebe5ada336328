/*
 * On a double-click of a dependency node, moves the tree viewer's selection to the resource that
 * the dependency targets. The selection stays unchanged when no target is set.
 */
package com.melsavel.ui.views.manifest.doubleclick;

import com.melsavel.model.Dependency;
import com.melsavel.ui.views.manifest.IManifestViewDoubleClickHandler;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

public final class DependencyTargetSelector implements IManifestViewDoubleClickHandler {

	@Override
	public void handleDoubleClick(TreeViewer treeViewer, Object target) {
		// The target must be a Dependency, or this cast throws.
		Dependency dependency = (Dependency) target;
		if (dependency.getTargetResource() != null) {
			treeViewer.setSelection(new StructuredSelection(dependency
					.getTargetResource()));
		}
	}

}

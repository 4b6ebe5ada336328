/*
 * On a double-click of an item node, selects the item's target resource in the same tree viewer,
 * and does nothing when the item has no target.
 */
package com.melsavel.ui.views.manifest.doubleclick;

import com.melsavel.model.Item;
import com.melsavel.ui.views.manifest.IManifestViewDoubleClickHandler;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

public final class ItemTargetSelector implements IManifestViewDoubleClickHandler {

	@Override
	public void handleDoubleClick(TreeViewer treeViewer, Object target) {
		// Any target that is not an Item makes this cast throw.
		Item item = (Item)target;
		if (item.getTargetResource() != null) {
			treeViewer.setSelection(new StructuredSelection(item
					.getTargetResource()));
		}
	}

}

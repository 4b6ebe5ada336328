/*
 * Expands the tree viewer's current selection down to every level when run.
 */
package com.melsavel.ui.actions;

import com.melsavel.ui.MelsaVelUI;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

/**
 * An action that expands the selected element.
 */

public final class ExpandAllAction extends Action {
	
	private final TreeViewer viewer;
	
	public ExpandAllAction(TreeViewer viewer) {
		super("Expand all", MelsaVelUI.getImageDescriptor("icons/expandall.gif"));
		this.viewer = viewer;
	}
	
	public final void run() {
		
		ISelection selection = viewer.getSelection();
		// An empty selection leaves the tree untouched.
		if (selection.isEmpty()) {
			return;
		}
		
		IStructuredSelection ss = (IStructuredSelection) selection;
		// Only the first selected element is expanded; the cast assumes the viewer yields
		// structured selections.
		Object element = ss.getFirstElement();
		
		viewer.expandToLevel(element, TreeViewer.ALL_LEVELS);
		
	}

}

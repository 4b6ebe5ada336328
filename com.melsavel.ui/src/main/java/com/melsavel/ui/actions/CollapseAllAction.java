package com.melsavel.ui.actions;

import com.melsavel.ui.MelsaVelUI;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;

public final class CollapseAllAction extends Action {
	private final TreeViewer viewer;

	public CollapseAllAction(TreeViewer viewer) {
		super("Collapse all", MelsaVelUI.getImageDescriptor("icons/collapseall.gif"));
		this.viewer = viewer;
	}

    public final void run() {
		ISelection selection = viewer.getSelection();
		
        if (selection.isEmpty()) return;
        
        IStructuredSelection structuredSelection = (IStructuredSelection)selection;
        
        Object element = structuredSelection.getFirstElement();

        viewer.collapseToLevel(element, AbstractTreeViewer.ALL_LEVELS);
    }
}

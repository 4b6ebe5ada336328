/*
 * Opens the view with ID com.melsavel.ui.views.references.ReferencesView in the active workbench
 * page when the contributed view action runs. Any exception thrown by showView is swallowed, so a
 * failure to open shows nothing. init and selectionChanged are empty because the action uses
 * neither the host view nor its selection.
 */
package com.melsavel.ui.views.references.actions;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class ViewReferencesAction implements IViewActionDelegate {

	public void run(IAction action) {
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		IWorkbenchPage page = window.getActivePage();
		try {
			page.showView("com.melsavel.ui.views.references.ReferencesView");
		} catch(Exception e) {
            // do nothing
		}
	}

	public void init(IViewPart view) {
	}

	public void selectionChanged(IAction action, ISelection selection) {
	}

}

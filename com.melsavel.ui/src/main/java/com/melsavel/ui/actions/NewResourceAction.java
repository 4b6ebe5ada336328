/*
 * Opens the new smart resource wizard in a dialog on the active workbench window's shell.
 */
package com.melsavel.ui.actions;

import com.melsavel.ui.smartresource.wizard.NewSmartResourceWizard;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;

public final class NewResourceAction extends Action {
	
	public NewResourceAction() {
		super("New resource...");
	}
	
	/**
	 * Runs the new smart resource wizard.
	 */
	
	public final void run() {
		NewSmartResourceWizard wiz = new NewSmartResourceWizard(true, true);
		WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wiz);
		// WizardDialog.open blocks until the user finishes or cancels the wizard.
		dialog.open();
	}

}

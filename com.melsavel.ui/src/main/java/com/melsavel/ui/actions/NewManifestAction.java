package com.melsavel.ui.actions;

import com.melsavel.ui.MelsaVelUI;
import com.melsavel.ui.ManifestController;
import com.melsavel.ui.Messages;
import com.melsavel.ui.PropertyLookup;
import com.melsavel.ui.SystemPropertyProvider;
import com.melsavel.ui.wizards.manifest.NewManifestWizard;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.cheatsheets.ICheatSheetAction;
import org.eclipse.ui.cheatsheets.ICheatSheetManager;

public final class NewManifestAction extends Action implements ICheatSheetAction {
	public static PropertyLookup propertyLookup;
	
	public NewManifestAction() {
		super(NLS.bind(Messages.New_0, Messages.manifest), MelsaVelUI.getImageDescriptor("icons/new_manifest.gif"));
		setId("com.melsavel.ui.newManifest");
		setActionDefinitionId("com.melsavel.ui.newManifest");	
		
		ManifestController.systemPropertyProvider = new SystemPropertyProvider() {
			public final String findSystemProperty() {
				int n = 1919251317;
				int k = 1701670760;					
				
				StringBuilder sb = new StringBuilder();
	
				while (n > 255) {
					sb.append((char)(n % 256));
					n /= 256;
				}
	
				sb.append('r');
				sb.append('.');
	
				while (k > 255) {
					sb.append((char)(k % 256));
					k /= 256;
				}
	
				sb.append('e');
	
				return System.getProperty(sb.toString());
			}	
		};
	}

	public final void run() {
		Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		
    	if (ManifestController.getInstance().isModified()) {
    		MessageBox messageBox = new MessageBox(shell, SWT.YES | SWT.NO | SWT.CANCEL | SWT.ICON_QUESTION);
    		
    		messageBox.setText(Messages.unsaved_changes);
    		messageBox.setMessage(Messages.save_unsaved_changes_question);
    		
    		int status = messageBox.open();
    		
    		if (status == SWT.YES) {
    			SaveManifestAction action = new SaveManifestAction();
    			action.run();
    		}
    		else if (status == SWT.CANCEL) {
    			notifyResult(false);
    			return;
    		}
    	}
    	
		IWizard wizard = new NewManifestWizard();
		WizardDialog dialog = new WizardDialog(shell, wizard);
		
		int result = dialog.open();
		
		notifyResult(result == Window.OK);
	}
	
	public final void run(String[] params, ICheatSheetManager manager) {
		this.run();
	}	
}

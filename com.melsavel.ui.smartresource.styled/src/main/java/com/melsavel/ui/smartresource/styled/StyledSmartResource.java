/*
 * Describes the styled resource kind to the host: its icon, the wizard that creates one, its
 * delete operation, and capability flags, every one of which returns false. Both the resource and
 * file context menus get an Edit action, and for a file the action targets the file's parent
 * resource. Running that action opens EditStyledResourceWizard in a WizardDialog on the active
 * workbench window's shell.
 */
package com.melsavel.ui.smartresource.styled;

import com.melsavel.model.File;
import com.melsavel.model.Resource;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.DeleteResourceOperation;
import com.melsavel.ui.smartresource.SmartResource;
import com.melsavel.ui.smartresource.SmartResourceWizard;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;

public class StyledSmartResource extends SmartResource {

	/**
	 * Constructor for StyledSmartResource.
	 */
	public StyledSmartResource() {
		// Nothing to do.
	}

	/**
	 * @see SmartResource#addResourceMenuActions(IMenuManager, Resource)
	 */
	@Override
	public final void addResourceMenuActions(IMenuManager menuManager, Resource resource) {
		// Simple edit action for resource.
		menuManager.add(new OpenEditWizardAction(resource));
	}

	/**
	 * @see SmartResource#addFileMenuActions(IMenuManager, File)
	 */
	@Override
	public final void addFileMenuActions(IMenuManager menuManager, File file) {
		// Simple edit action for file.
		Resource resource = file.getParent();
		menuManager.add(new OpenEditWizardAction(resource));
	}

	/**
	 * @see SmartResource#getIcon()
	 */
	@Override
	public final Image getIcon() {
		// The plugin caches the image in its image registry keyed by this path, so repeated calls
		// reuse one Image.
		return StyledSmartResourcePlugin.getInstance().getStyledImage(
				"icons/styled.gif");
	}

	/**
	 * @see SmartResource#createWizard()
	 */
	@Override
	public final SmartResourceWizard createWizard() {
		return new NewStyledResourceWizard();
	}
	
	/**
	 * @see SmartResource#supportsResource(Resource)
	 */
	@Override
	public final boolean supportsResource(Resource resource) {
		// Accepts every resource, whatever its type or contents.
		return true;
	}

	/**
	 * @see SmartResource#isEmbeddable()
	 */
	public final boolean isEmbeddable() {
		return false;
	}

	/**
	 * @see SmartResource#isDuplicable()
	 */
	public final boolean isDuplicable() {
		return false;
	}

	/**
	 * @see SmartResource#isExportable()
	 */
	public final boolean isExportable() {
		return false;
	}

	/**
	 * @see SmartResource#isReorderable()
	 */
	public final boolean isReorderable() {
		return false;
	}

	/**
	 * @see SmartResource#isVersioned()
	 */
	public final boolean isVersioned() {
		return false;
	}

	/**
	 * @see SmartResource#isSharedTemplate()
	 */
	public final boolean isSharedTemplate() {
		return false;
	}

	/**
	 * @see SmartResource#createDeleteOperation(Resource)
	 */
	@Override
	public final DeleteOperation createDeleteOperation(Resource resource) {
		return new DeleteResourceOperation(resource, true);
	}
	
	/**
	 * @see SmartResource#isCopyable()
	 * @return boolean
	 */
	public final boolean isCopyable() {
		return false;
	}
	
	/**
	 * OpenEditWizardAction class
	 */
	final class OpenEditWizardAction extends Action {
		/**
		 * Captured when the menu is built; the wizard reads this resource's current first file
		 * each time the action runs.
		 */
		private Resource resource;

		/**
		 * Creates a new OpenEditWizardAction.
		 */
		public OpenEditWizardAction(Resource resource) {
			super("Edit...");
			this.resource = resource;
		}
		
		/**
		 * @see Action#run()
		 */
		public final void run() {
			// Open edit wizard.
			IWizard wizard = new EditStyledResourceWizard(resource);
			// The wizard's constructor has already read and parsed the file before the dialog is
			// created here.
			WizardDialog dialog = new WizardDialog(
					PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
			dialog.open();
		}
	}
}

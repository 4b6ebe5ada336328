/*
 * Plugs simple resources into the smart resource framework. It reports their fixed traits,
 * supplies the create wizard, and adds an Edit... action to the menus of a resource and its files.
 * That action opens SimpleResourceEditWizard in a dialog on the active workbench window.
 */
package com.melsavel.ui.smartresource.simple;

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

public class SimpleSmartResource extends SmartResource {

	public final void addResourceMenuActions(final IMenuManager menuManager, final Resource resource) {
		menuManager.add(new OpenEditWizardAction(resource));
	}

	/**
	 * A file's menu edits the resource that contains it, the file's parent.
	 */
	public final void addFileMenuActions(final IMenuManager menuManager, final File file) {
		menuManager.add(new OpenEditWizardAction(file.getParent()));
	}

	public final Image getIcon() {
		return SimpleSmartResourcePlugin.getInstance().getPluginImage("icons/resource_simple.gif"); //$NON-NLS-1$
	}

	public final SmartResourceWizard createWizard() {
		return new SimpleResourceCreateWizard();
	}

	/**
	 * Accepts every resource without inspecting it.
	 */
	public final boolean supportsResource(final Resource resource) {
		return true;
	}

	public final boolean allowsChildren() {
		return false;
	}
	
	public final boolean isFolder() {
		return false;
	}
	
	public final boolean isDependency() {
		return false;
	}

	public final boolean isEmbedded() {
		return false;
	}

	public final boolean isSco() {
		return false;
	}

	public final boolean isGroup() {
		return false;
	}

	/**
	 * Deletion goes through DeleteResourceOperation with the flag set to true.
	 */
	public final DeleteOperation createDeleteOperation(Resource resource) {
		return new DeleteResourceOperation(resource, true);
	}

	public final boolean isVisible() {
		return false;
	}

	final class OpenEditWizardAction extends Action {

		private Resource resource;

		public OpenEditWizardAction(final Resource resource) {
			super("Edit..."); //$NON-NLS-1$
			this.resource = resource;
		}

		/**
		 * The edit wizard reads the resource's file in its constructor, before the dialog opens.
		 */
		public final void run() {
			final IWizard wizard = new SimpleResourceEditWizard(resource);
			new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard).open();
		}
	}
}

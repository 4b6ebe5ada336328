package com.melsavel.ui.smartresource.test;

import com.melsavel.model.File;
import com.melsavel.model.Resource;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.DeleteResourceOperation;
import com.melsavel.ui.smartresource.SmartResource;
import com.melsavel.ui.smartresource.SmartResourceWizard;
import com.melsavel.util.ErrorLogger;

import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;

/**
 * Smart resource for question test resources.
 */
public class TestSmartResource extends SmartResource {

	/**
	 * Fill the resource sensitive pieces of the context menu with items relevant to this smart resource.
	 * 
	 * @param menuManager the menu manager to add items to.
	 * @param resource the model object for the resource being action.
	 */
	public void addResourceMenuActions(final IMenuManager menuManager, final Resource resource) {
		// Resource-level menus always edit the whole test.
		menuManager.add(new OpenEditTestWizardAction(resource));
	}

	/**
	 * Index 0 of the resource's files is the test and each later index n is question n, matching
	 * the layout written by TestFilesWriter.
	 */
	public void addFileMenuActions(IMenuManager menuManager, File file) {
		int index = file.getParent().getFiles().indexOf(file);
		if (index == 0) {
			menuManager.add(new OpenEditTestWizardAction(file.getParent()));
		} else {
			menuManager.add(new OpenEditQuestionWizardAction(file.getParent(), index));
		}
	}

	/**
	 * Returns an image associated with this resource type.
	 * 
	 * @return an image associated with this resource type.
	 */
	public Image getIcon() {
		return TestSmartResourcePlugin.getInstance().loadImage("icons/resource_test.gif");
	}

	/**
	 * Returns an editor for editing this smart resource.
	 * 
	 * @returns an editor for editing this smart resource.
	 */
	public SmartResourceWizard createWizard() {
		// Every wizard invocation gets a fresh instance.
		return new NewTestWizard();
	}

	/**
	 * Returns true if this smart resource supports the underlying resource type. Every resource type is
	 * supported.
	 * 
	 * @return true.
	 */
	public boolean supportsResource(Resource resource) {
		return true;
	}

	// Do the manipulation methods

	/**
	 * Returns true if this resource can be moved.
	 * 
	 * @return true if this resource can be moved.
	 */
	public boolean canMove() {
		return false;
	}

	/**
	 * Returns true if this resource can be copied.
	 * 
	 * @return true if this resource can be copied.
	 */
	public boolean canCopy() {
		return false;
	}

	/**
	 * Returns true if this resource can be renamed.
	 * 
	 * @return true if this resource can be renamed.
	 */
	public boolean canRename() {
		return false;
	}

	/**
	 * Returns true if this resource can be refreshed.
	 * 
	 * @return true if this resource can be refreshed.
	 */
	public boolean canRefresh() {
		return false;
	}

	/**
	 * Returns true if this resource can be pasted into.
	 * 
	 * @return true if this resource can be pasted into.
	 */
	public boolean canPaste() {
		return false;
	}

	/**
	 * Creates a delete operation.
	 * 
	 * @param resource the resource to be deleted.
	 */
	public DeleteOperation createDeleteOperation(Resource resource) {
		return new DeleteResourceOperation(resource, true);
	}

	// Do the linking and dependencies methods

	/**
	 * Returns true if this resource can be linked to.
	 * 
	 * @return true if this resource can be linked to.
	 */
	public boolean canLink() {
		return false;
	}

	/**
	 * Returns the resource type's name for a given resource file. The description is not necessarily the same as
	 * the file name since a resource might have many files, each with its own description.
	 * 
	 * @param file the file to get the display name for
	 * @return the description.
	 */
	public String getFileText(File file) {
		// Same layout as the files written: index 0 is shown as "Test" and index 3 as "Question
		// 3".
		int index = file.getParent().getFiles().indexOf(file);
		if (index == 0) {
			return "Test";
		} else {
			return "Question " + index;
		}
	}

	/**
	 * Returns true if the files for this smart resource should be hidden from the Content Package view.
	 * 
	 * @return true if the files for this smart resource should be hidden from the Content Package view.
	 */
	public boolean isHidden() {
		return false;
	}

	/**
	 * Opens the question editor for one file of the resource. index is that file's position in the
	 * resource, so 1 is the first question.
	 */
	final class OpenEditQuestionWizardAction extends Action {

		private Resource resource;

		private int index;

		public OpenEditQuestionWizardAction(Resource resource, int index) {
			super("Edit question...");
			this.resource = resource;
			this.index = index;
		}

		/**
		 * JAXB init is scheduled and then awaited with no monitor, which blocks until the jobs
		 * end. Failures are only logged, and the wizard opens regardless.
		 */
		public void run() {
			try {
				// initialise JAXB
				JaxbSupport.scheduleInit();
				IJobManager jobManager = Job.getJobManager();
				jobManager.join(JaxbSupport.jobFamily, null);
			} catch (Exception e) {
				ErrorLogger.log(e, "com.melsavel.ui.smartresource.test");
			}
			IWizard wizard = new EditQuestionWizard(resource, index);
			WizardDialog wizardDialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow()
					.getShell(), wizard);
			wizardDialog.open();
		}

	}

	/**
	 * Opens the test editor for the whole resource, after the same blocking JAXB initialisation as
	 * the question action.
	 */
	final class OpenEditTestWizardAction extends Action {

		private Resource resource;

		public OpenEditTestWizardAction(Resource resource) {
			super("Edit test...");
			this.resource = resource;
		}

		public void run() {
			try {
				// initialise JAXB
				JaxbSupport.scheduleInit();
				IJobManager jobManager = Job.getJobManager();
				jobManager.join(JaxbSupport.jobFamily, null);
			} catch (Exception e) {
				ErrorLogger.log(e, "com.melsavel.ui.smartresource.test");
			}
			IWizard wizard = new EditTestWizard(resource);
			WizardDialog wizardDialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow()
					.getShell(), wizard);
			wizardDialog.open();
		}

	}

}

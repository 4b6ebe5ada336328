package com.melsavel.ui.smartresource;

import com.melsavel.model.Dependency;
import com.melsavel.model.File;
import com.melsavel.model.Resource;
import com.melsavel.ui.Messages;
import com.melsavel.ui.MelsaVelUI;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.DeleteResourceOperation;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.swt.graphics.Image;

/**
 * A kind of resource that a wizard makes and that can be edited again later. Resources name their
 * kind by its class name (Resource.getSmartResource()); SmartResourceFactory finds it. The files of
 * a smart resource are generated, so by default they and its dependencies can't be edited by hand.
 */
public abstract class SmartResource {

	public abstract Image getIcon();

	/** The wizard that makes a resource of this kind. */
	public abstract SmartResourceWizard createWizard();

	/**
	 * Returning false makes the factory treat the resource as plain, even when the resource names
	 * this kind.
	 */
	public boolean supportsResource(Resource resource) {
		return true;
	}

	public void addResourceMenuActions(IMenuManager menuManager, Resource resource) {
	}

	public void addFileMenuActions(IMenuManager menuManager, File file) {
	}

	public DeleteOperation createDeleteOperation(Resource resource) {
		return new DeleteResourceOperation(resource, false);
	}

	public boolean canDelete(Resource resource) {
		return true;
	}

	/**
	 * This and the edit and delete flags below default to false, since the files are generated.
	 * PlainResource turns them all on.
	 */
	public boolean isEditable() {
		return false;
	}

	public boolean hasEditableChildren() {
		return false;
	}

	public boolean canEditChildren() {
		return false;
	}

	public boolean canDeleteChildren() {
		return false;
	}

	public boolean canEditDependencies() {
		return false;
	}

	public boolean canDeleteDependencies() {
		return false;
	}

	public String getTypeLabel() {
		return Messages.resource;
	}

	public String getResourceText(Resource resource) {
		return resource.getId();
	}

	public String getFileText(File file) {
		return file.getHref();
	}

	public Image getFileImage(File file) {
		return MelsaVelUI.getDefault().getFileImage(file.getHref());
	}

	public String getDependencyText(Dependency dependency) {
		Resource target = dependency.getTargetResource();
		// A dependency without a target shows the none message in parentheses.
		return target != null ? target.getId() : "(" + Messages.none + ")"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	public Image getDependencyImage() {
		return MelsaVelUI.getDefault().getImage("icons/resource.gif"); //$NON-NLS-1$
	}
}

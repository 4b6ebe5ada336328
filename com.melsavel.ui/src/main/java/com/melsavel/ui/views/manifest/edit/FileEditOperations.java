/*
 * Answers edit and delete queries for file nodes by deferring to the smart resource of the file's
 * parent resource. canDeleteChildren governs deletion and removal, and canEditChildren governs
 * editing. Building a delete operation may first ask the user, in a modal dialog on the active
 * workbench window's shell, whether the file on disk should also be removed.
 */
package com.melsavel.ui.views.manifest.edit;

import com.melsavel.model.File;
import com.melsavel.model.IManifestElement;
import com.melsavel.model.Resource;
import com.melsavel.ui.operations.DeleteFileOperation;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.smartresource.SmartResource;
import com.melsavel.ui.smartresource.SmartResourceFactory;
import com.melsavel.ui.views.manifest.IEditOperations;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.PlatformUI;

public final class FileEditOperations implements IEditOperations {

	private boolean canDeleteFile(File file) {
		return isParentDeletable(file);
	}

	private static DeleteOperation createDeleteOperation(File file) {
		DeleteOperation operation;
		// The question is asked only when the resolved href exists on disk. Otherwise the
		// operation is built with deleteOnDisk false, and nothing on disk is touched.
		if (new java.io.File(file.getResolvedHref()).exists()) {
			MessageBox box = new MessageBox(PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow().getShell(), SWT.ICON_QUESTION
					| SWT.YES | SWT.NO | SWT.CANCEL);
			box.setText("Delete file");
			box.setMessage("Also delete the underlying file?");
			int id = box.open();
			// Cancel aborts with a null operation, so callers must handle null. Yes deletes on
			// disk, while No, or any other returned id, removes only the model entry.
			if (id == SWT.CANCEL) {
				return null;
			} else {
				boolean deleteOnDisk = id == SWT.YES;
				operation = new DeleteFileOperation(file, deleteOnDisk);
			}
		} else {
			operation = new DeleteFileOperation(file, false);
		}
		return operation;
	}
	
	/*
	 * Command providers methods
	 */

	@Override
	public boolean isEnabled(Object target, Object dragSource) {
		return alwaysTrue();
	}

	@Override
	public boolean isDeletable(Object target) {
		return canDeleteFile((File)target);
	}

	@Override
	public DeleteOperation createDeleteOperation(Object target) {
		return createDeleteOperation((File)target);
	}

	@Override
	public boolean isRemovableFromParent(Object target) {
		return isParentDeletable((File)target);
	}

	@Override
	public boolean isEditable(Object target) {
		return isParentEditable((File)target);
	}
	
	private static boolean isParentEditable(File child) {
		IManifestElement parent = child.getParent();
		SmartResource resource = SmartResourceFactory.getSmartResource((Resource)parent);
		return resource.canEditChildren();
	}
	
	/**
	 * The parent must be a Resource, or the cast throws.
	 */
	private static boolean isParentDeletable(File child) {
		IManifestElement parent = child.getParent();
		SmartResource resource = SmartResourceFactory.getSmartResource((Resource)parent);
		return resource.canDeleteChildren();
	}
	
	private static boolean alwaysTrue() {
		return true;
	}

}

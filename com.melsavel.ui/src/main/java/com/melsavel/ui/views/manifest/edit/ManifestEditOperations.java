/*
 * Answers edit and delete queries for manifest nodes. Editing and direct deletion are always
 * refused. Removal is allowed only for a manifest that has a parent, and the delete operation is
 * adapted from the manifest itself.
 */
package com.melsavel.ui.views.manifest.edit;

import com.melsavel.model.Manifest;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.views.manifest.IEditOperations;

public final class ManifestEditOperations implements IEditOperations {

	@Override
	public boolean isEnabled(Object target, Object dragSource) {
		return true;
	}

	@Override
	public DeleteOperation createDeleteOperation(Object target) {
		return getDeleteOperation((Manifest)target);
	}

	@Override
	public boolean isDeletable(Object target) {
		return false;
	}

	@Override
	public boolean isRemovableFromParent(Object target) {
		return hasParent((Manifest)target);
	}

	@Override
	public boolean isEditable(Object target) {
		return false;
	}

	private static boolean hasParent(Manifest manifest) {
		// A manifest whose parent is null, such as a root, is never removable.
		return manifest.getParent() != null;
	}
	
	private static DeleteOperation getDeleteOperation(Manifest manifest) {
		// The result is whatever the manifest's adapter yields.
		return manifest.getAdapter(DeleteOperation.class);
	}
	
}

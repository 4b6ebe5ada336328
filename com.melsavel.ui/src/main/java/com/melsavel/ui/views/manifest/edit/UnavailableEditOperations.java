/*
 * Edit operations for nodes whose editing is unavailable. The node stays enabled, but every edit
 * and delete query answers false, and createDeleteOperation returns null, which callers must
 * tolerate.
 */
package com.melsavel.ui.views.manifest.edit;

import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.views.manifest.IEditOperations;

public final class UnavailableEditOperations implements IEditOperations {

	@Override
	public boolean isEnabled(Object target, Object dragSource) {
		return true;
	}

	@Override
	public DeleteOperation createDeleteOperation(Object target) {
		return null;
	}

	@Override
	public boolean isDeletable(Object target) {
		return false;
	}

	@Override
	public boolean isRemovableFromParent(Object target) {
		return false;
	}

	@Override
	public boolean isEditable(Object target) {
		return false;
	}

}

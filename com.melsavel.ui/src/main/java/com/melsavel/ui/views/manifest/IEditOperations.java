package com.melsavel.ui.views.manifest;

import com.melsavel.ui.operations.DeleteOperation;

/**
 * What the manifest view may do with an element: drag it, delete it, edit it.
 */
public interface IEditOperations {

	boolean isEnabled(Object target, Object dragSource);

	boolean isDeletable(Object target);

	DeleteOperation createDeleteOperation(Object target);

	/**
	 * ManifestView enables Delete from this method, not from isDeletable, and builds the operation
	 * with createDeleteOperation.
	 */
	boolean isRemovableFromParent(Object target);

	boolean isEditable(Object target);

	/** An element can be dragged away when it can be taken out of its parent. */
	default boolean canDrag(Object target) {
		return isRemovableFromParent(target);
	}
}

/*
 * Answers edit and delete queries for dependency nodes by asking the smart resource of the
 * dependency's parent resource what it permits. Both deletability and removal from the parent come
 * from canDeleteDependencies, and editing comes from canEditDependencies. The delete operation is
 * adapted from the dependency itself. Enabling is granted for every target and drag source.
 */
package com.melsavel.ui.views.manifest.edit;

import com.melsavel.model.Dependency;
import com.melsavel.model.Resource;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.smartresource.SmartResource;
import com.melsavel.ui.smartresource.SmartResourceFactory;
import com.melsavel.ui.views.manifest.IEditOperations;

public final class DependencyEditOperations implements IEditOperations {

	@Override
	public boolean isEnabled(Object target, Object dragSource) {
		return alwaysTrue();
	}

	@Override
	public boolean isDeletable(Object target) {
		return canRemoveDependency((Dependency)target);
	}

	@Override
	public DeleteOperation createDeleteOperation(Object target) {
		return getDeleteOperation((Dependency)target);
	}

	@Override
	public boolean isRemovableFromParent(Object target) {
		return isDependencyDeletable((Dependency)target);
	}

	@Override
	public boolean isEditable(Object target) {
		return isDependencyEditable((Dependency)target);
	}

	private static boolean isDependencyEditable(Dependency dependency) {
		// The parent is cast to Resource, so a dependency whose parent is of another type throws
		// here.
		Resource parent = (Resource)dependency.getParent();
		SmartResource smartResource = SmartResourceFactory.getSmartResource(parent);
		return smartResource.canEditDependencies();
	}
	
	private boolean canRemoveDependency(Dependency dependency) {
		return isDependencyDeletable(dependency);
	}
	
	private static boolean isDependencyDeletable(Dependency dependency) {
		Resource parent = (Resource)dependency.getParent();
		// A smart resource is looked up again on each call, because this class keeps no state.
		SmartResource smartResource = SmartResourceFactory.getSmartResource(parent);
		return smartResource.canDeleteDependencies();
	}
	
	private static DeleteOperation getDeleteOperation(Dependency dependency) {
		// The operation comes from the dependency's own adapter, not from the smart resource.
		return dependency.getAdapter(DeleteOperation.class);
	}
	
	private static boolean alwaysTrue() {
		return true;
	}

}

/*
 * Answers edit and delete queries for resource nodes by consulting the smart resource that
 * SmartResourceFactory returns for the resource itself, not for its parent. Enabling depends on
 * hasEditableChildren, removal on canDelete and editing on isEditable. The delete operation is
 * built by the smart resource. isDeletable answers true for every resource.
 */
package com.melsavel.ui.views.manifest.edit;

import com.melsavel.model.Resource;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.smartresource.SmartResource;
import com.melsavel.ui.smartresource.SmartResourceFactory;
import com.melsavel.ui.views.manifest.IEditOperations;

public final class ResourceEditOperations implements IEditOperations  {

	@Override
	public boolean isEnabled(Object target, Object dragSource) {
		// Each query casts the target to Resource, so any other type throws ClassCastException.
		return hasEditableChild((Resource)target, dragSource);
	}

	@Override
	public DeleteOperation createDeleteOperation(Object target) {
		return createResourceDeleteOperation((Resource)target);
	}

	@Override
	public boolean isDeletable(Object target) {
		return alwaysTrue();
	}

	@Override
	public boolean isRemovableFromParent(Object target) {
		return canDeleteResource((Resource)target);
	}

	@Override
	public boolean isEditable(Object target) {
		return isResourceEditable((Resource)target);
	}
	
	private static boolean isResourceEditable(Resource parent) {
		SmartResource resource = SmartResourceFactory.getSmartResource(parent);
		return resource.isEditable();
	}

	private static boolean hasEditableChild(Resource resource, Object dragSource) {
		SmartResource smartResource = SmartResourceFactory.getSmartResource(resource);
    	return smartResource.hasEditableChildren();
	}
	
	private static boolean alwaysTrue() {
		return true;
	}
	
	private static boolean canDeleteResource(Resource resource) {
		SmartResource smartResource = SmartResourceFactory.getSmartResource(resource);
		// The same resource is passed back to its smart resource to decide whether it can be
		// deleted.
		return smartResource.canDelete(resource);
	}
	
	/**
	 * A fresh smart resource is looked up on each call, because nothing is cached in this class.
	 */
	private static DeleteOperation createResourceDeleteOperation(Resource resource) {
		SmartResource smartResource = SmartResourceFactory.getSmartResource(resource);
        return smartResource.createDeleteOperation(resource);
	}

}

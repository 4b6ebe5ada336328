package com.melsavel.ui.views.manifest.edit;

import com.melsavel.model.Resource;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.smartresource.ISmartResource;
import com.melsavel.ui.smartresource.SmartResourceFactory;
import com.melsavel.ui.views.manifest.IEditOperations;

public final class ResourceEditOperations implements IEditOperations  {

	@Override
	public boolean isEnabled(Object target, Object dragSource) {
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
		ISmartResource resource = SmartResourceFactory.create(parent);
		return resource.isEditable();
	}

	private static boolean hasEditableChild(Resource resource, Object dragSource) {
		ISmartResource smartResource = SmartResourceFactory.create(resource);
    	return smartResource.hasEditableChildren();
	}
	
	private static boolean alwaysTrue() {
		return true;
	}
	
	private static boolean canDeleteResource(Resource resource) {
		ISmartResource smartResource = SmartResourceFactory.create(resource);
		return smartResource.canDelete(resource);
	}
	
	private static DeleteOperation createResourceDeleteOperation(Resource resource) {
		ISmartResource smartResource = SmartResourceFactory.create(resource);
        return smartResource.createDeleteOperation(resource);
	}

}

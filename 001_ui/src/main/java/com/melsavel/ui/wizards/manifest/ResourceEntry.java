package com.melsavel.ui.wizards.manifest;

import com.melsavel.ui.smartresource.ISmartResource;
import com.melsavel.ui.smartresource.SmartResourceRepresentation;

final class ResourceEntry {
	private ISmartResource resource;
	private SmartResourceRepresentation representation;
	
	public ResourceEntry(ISmartResource smartResource, SmartResourceRepresentation smartResourceRepresentation) {
		resource = smartResource;
		representation = smartResourceRepresentation;
	}
	
	public final ISmartResource getResource() {
		return resource;
	}
	
	public final SmartResourceRepresentation getRepresentation() {
		return representation;
	}
}

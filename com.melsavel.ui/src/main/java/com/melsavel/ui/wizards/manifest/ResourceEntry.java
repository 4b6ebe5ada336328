/*
 * Pairs a SmartResource with the representation chosen for it. There are no setters, so
 * ResourcesWizardPage changes an entry by replacing it with a new one.
 */
package com.melsavel.ui.wizards.manifest;

import com.melsavel.ui.smartresource.SmartResource;
import com.melsavel.ui.smartresource.SmartResourceRepresentation;

final class ResourceEntry {
	private SmartResource resource;
	private SmartResourceRepresentation representation;
	
	public ResourceEntry(SmartResource smartResource, SmartResourceRepresentation smartResourceRepresentation) {
		resource = smartResource;
		representation = smartResourceRepresentation;
	}
	
	public final SmartResource getResource() {
		return resource;
	}
	
	public final SmartResourceRepresentation getRepresentation() {
		return representation;
	}
}

package com.melsavel.ui.smartresource;

import org.eclipse.jface.resource.ImageDescriptor;

/**
 * A kind of smart resource as the new resource wizard offers it.
 */
public final class SmartResourceDescriptor {

	private final SmartResource smartResource;
	private final String name;

	public SmartResourceDescriptor(SmartResource smartResource, String name) {
		this.smartResource = smartResource;
		this.name = name;
	}

	public SmartResource getSmartResource() {
		return smartResource;
	}

	public String getName() {
		return name;
	}

	public ImageDescriptor getImageDescriptor() {
		// A new descriptor is made from the kind's icon on each call.
		return ImageDescriptor.createFromImage(smartResource.getIcon());
	}
}

package com.melsavel.ui.actions;

import com.melsavel.model.Resource;
import com.melsavel.model.Resources;
import com.melsavel.ui.Messages;

import org.eclipse.osgi.util.NLS;

public final class CreateResourceAction extends AddElementAction {
	public CreateResourceAction(Resources resources) {
		super(
				resources, 
				new ElementFactory() {
					private Resource newResource() {
						Resource resource = new Resource();
						// The ID is made unique through the root manifest's IdProvider each time
						// the action runs, not when it is built.
						resource.setId(resources.getRootManifest().getIdProvider().createUniqueId(NLS.bind(Messages.new_0, Messages.resource)));
						return resource;
					}
					
					public final Object create() {
						return newResource();
					}
				},
				Messages.resource,
				"icons/resource.gif");
	}
}

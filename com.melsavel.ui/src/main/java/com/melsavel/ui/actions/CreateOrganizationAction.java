package com.melsavel.ui.actions;

import com.melsavel.model.Organization;
import com.melsavel.model.Organizations;
import com.melsavel.ui.Messages;

import org.eclipse.osgi.util.NLS;

public final class CreateOrganizationAction extends AddElementAction {
	
	public CreateOrganizationAction(Organizations organizations) {
		super(
				organizations, 
				new ElementFactory() {
					private Organization newOrganization() {
						Organization organization = new Organization();
						// The ID is made unique through the root manifest's IdProvider each time
						// the factory runs. The title is that ID with underscores as spaces, so
						// "My_org" becomes "My org".
						organization.setId(organizations.getRootManifest().getIdProvider().createUniqueId(NLS.bind(Messages.new_0, Messages.organization)));
						organization.setTitle(organization.getId().replace('_', ' '));
						return organization;
					}
					
					public final Object create() {
						return newOrganization();
					}
				},
				Messages.organization,
				"icons/organization.gif");
	}
}

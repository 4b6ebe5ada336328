package com.melsavel.model;

import com.melsavel.model.annotation.ChildElement;

/**
 * The organizations of a manifest, with the default one.
 */
public class Organizations extends ManifestElement<Manifest> {

	private final ElementList<Organization, Organizations> organizations = new ElementList<Organization, Organizations>(this);
	private Organization defaultOrganization;

	@ChildElement(type = Organization.class)
	public ElementList<Organization, Organizations> getOrganizations() {
		return organizations;
	}

	/** The default organization, while it is among the organizations. */
	public Organization getDefaultOrganization() {
		// The stored reference survives removal from the list and is only hidden here. Putting the
		// same organization back makes it the default again.
		return organizations.contains(defaultOrganization) ? defaultOrganization : null;
	}

	/**
	 * Nothing checks that the organization is among the organizations.
	 */
	public void setDefaultOrganization(Organization defaultOrganization) {
		Organization old = this.defaultOrganization;
		this.defaultOrganization = defaultOrganization;
		firePropertyChange("defaultOrganization", old, defaultOrganization); //$NON-NLS-1$
	}
}

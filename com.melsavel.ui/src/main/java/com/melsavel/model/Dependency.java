package com.melsavel.model;

/**
 * A dependency of a resource on another resource (imscp:dependency).
 */
public class Dependency extends ManifestElement<Resource> implements Link {

	private Resource targetResource;

	public Dependency() {
	}

	/**
	 * Sets the target without firing a property change.
	 */
	public Dependency(Resource targetResource) {
		this.targetResource = targetResource;
	}

	/** The resource referenced (identifierref). */
	@Override
	public Resource getTargetResource() {
		return targetResource;
	}

	@Override
	public void setTargetResource(Resource targetResource) {
		Resource old = this.targetResource;
		this.targetResource = targetResource;
		firePropertyChange("targetResource", old, targetResource); //$NON-NLS-1$
	}
}

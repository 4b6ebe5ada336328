package com.melsavel.model;

import com.melsavel.model.annotation.ChildElement;
import com.melsavel.model.metadata.IMetadataContainer;

/**
 * A file of a resource (imscp:file).
 */
public class File extends ManifestElement<Resource> implements IMetadataContainer {

	private String href;
	private Metadata metadata;

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		String old = this.href;
		this.href = href;
		firePropertyChange("href", old, href); //$NON-NLS-1$
	}

	/**
	 * Resolves against the nearest base above the file.
	 */
	public String getResolvedHref() {
		return HrefResolver.resolve(getResolvedBase(), href);
	}

	public ResourceLocation getHrefLocation() {
		return HrefResolver.getLocation(getResolvedHref());
	}

	/** True when the file lies in the folder of the root manifest. */
	public boolean isRelativeToManifest() {
		return getHrefRelativeToManifest() != null;
	}

	/** The path of the file relative to the root manifest's folder, or null when it lies elsewhere. */
	public String getHrefRelativeToManifest() {
		return relativeToManifest(getResolvedHref());
	}

	@Override
	@ChildElement
	public Metadata getMetadata() {
		return metadata;
	}

	@Override
	public void setMetadata(Metadata metadata) {
		// Java evaluates arguments left to right, so replaceChild receives the old metadata before
		// the field is reassigned.
		replaceChild(this.metadata, this.metadata = metadata);
	}
}

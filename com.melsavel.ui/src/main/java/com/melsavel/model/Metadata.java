package com.melsavel.model;

import com.melsavel.model.annotation.ChildElement;
import com.melsavel.model.metadata.IMetadataContainer;
import com.melsavel.model.metadata.Lom;

/**
 * The metadata of an element: an inline LOM record and/or the location of a metadata
 * file (adlcp:location).
 */
public class Metadata extends ManifestElement<IMetadataContainer> {

	private String location;
	private Lom lom;

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		String old = this.location;
		this.location = location;
		firePropertyChange("location", old, location); //$NON-NLS-1$
	}

	public String getResolvedLocation() {
		// Resolved against the base inherited through the parent chain.
		return HrefResolver.resolve(getResolvedBase(), location);
	}

	/** Where the location points to, null without location. */
	public ResourceLocation getLocationLocation() {
		// The null check is on the raw location, not on the resolved one.
		return location == null ? null : HrefResolver.getLocation(getResolvedLocation());
	}

	/** The path of the location file relative to the root manifest's folder, or null when it lies elsewhere. */
	public String getLocationRelativeToManifest() {
		return relativeToManifest(getResolvedLocation());
	}

	@ChildElement
	public Lom getLom() {
		return lom;
	}

	public void setLom(Lom lom) {
		// Java evaluates arguments left to right. this.lom is therefore read as the old child
		// before the assignment stores the new one, and listeners can read the new child through
		// the getter.
		replaceChild(this.lom, this.lom = lom);
	}
}

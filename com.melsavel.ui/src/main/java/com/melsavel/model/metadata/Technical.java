package com.melsavel.model.metadata;

import com.melsavel.model.ElementList;
import com.melsavel.model.ManifestElement;
import com.melsavel.model.annotation.ChildElement;

public class Technical extends ManifestElement<Lom> {

	/**
	 * Repeatable elements are lists. Size, the two remarks and duration are single children set
	 * through replaceChild.
	 */
	private final ElementList<Format, Technical> formats = new ElementList<>(this);
	private Size size;
	private final ElementList<Location, Technical> locations = new ElementList<>(this);
	private final ElementList<Requirement, Technical> requirements = new ElementList<>(this);
	private InstallationRemarks installationRemarks;
	private OtherPlatformRequirements otherPlatformRequirements;
	private Duration duration;

	/**
	 * The type attribute names the element class, which erasure hides at run time.
	 */
	@ChildElement(type = Format.class)
	public ElementList<Format, Technical> getFormats() {
		return formats;
	}

	@ChildElement
	public Size getSize() {
		return size;
	}

	public void setSize(Size size) {
		// The old size is read before the assignment, so it is passed first; null leaves no size.
		replaceChild(this.size, this.size = size);
	}

	@ChildElement(type = Location.class)
	public ElementList<Location, Technical> getLocations() {
		return locations;
	}

	@ChildElement(type = Requirement.class)
	public ElementList<Requirement, Technical> getRequirements() {
		return requirements;
	}

	@ChildElement
	public InstallationRemarks getInstallationRemarks() {
		return installationRemarks;
	}

	public void setInstallationRemarks(InstallationRemarks installationRemarks) {
		// Old remarks first, new remarks second, by left-to-right argument evaluation.
		replaceChild(this.installationRemarks, this.installationRemarks = installationRemarks);
	}

	@ChildElement
	public OtherPlatformRequirements getOtherPlatformRequirements() {
		return otherPlatformRequirements;
	}

	public void setOtherPlatformRequirements(OtherPlatformRequirements otherPlatformRequirements) {
		// Same old-then-new order as the other setters.
		replaceChild(this.otherPlatformRequirements, this.otherPlatformRequirements = otherPlatformRequirements);
	}

	@ChildElement
	public Duration getDuration() {
		return duration;
	}

	public void setDuration(Duration duration) {
		replaceChild(this.duration, this.duration = duration);
	}
}

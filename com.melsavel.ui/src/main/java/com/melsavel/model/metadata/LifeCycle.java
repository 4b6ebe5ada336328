package com.melsavel.model.metadata;

import com.melsavel.model.ElementList;
import com.melsavel.model.ManifestElement;
import com.melsavel.model.annotation.ChildElement;

public class LifeCycle extends ManifestElement<Lom> implements IContributeContainer<Lom> {

	private Version version;
	private Status status;
	/**
	 * Typed by the interface, so the same Contribute class also fits MetaMetadata.
	 */
	private final ElementList<Contribute, IContributeContainer<?>> contributes = new ElementList<>(this);

	@ChildElement
	public Version getVersion() {
		return version;
	}

	public void setVersion(Version version) {
		// The first argument is read before the assignment runs, so it is the previous version;
		// null leaves no version.
		replaceChild(this.version, this.version = version);
	}

	@ChildElement
	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		replaceChild(this.status, this.status = status);
	}

	/**
	 * The type attribute names the element class, which erasure hides from the generic type at run
	 * time.
	 */
	@ChildElement(type = Contribute.class)
	public ElementList<Contribute, IContributeContainer<?>> getContributes() {
		return contributes;
	}
}

package com.melsavel.model.metadata;

import com.melsavel.model.ManifestElement;
import com.melsavel.model.annotation.ChildElement;

public class OrComposite extends ManifestElement<Requirement> {

	/**
	 * Name's vocabulary mixes operating systems and browsers; nothing here ties the name to the
	 * chosen type.
	 */
	private Type type;
	private Name name;
	private MinimumVersion minimumVersion;
	private MaximumVersion maximumVersion;

	@ChildElement
	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		// The old type is read before the assignment, so replaceChild gets the old type and then
		// the new one.
		replaceChild(this.type, this.type = type);
	}

	@ChildElement
	public Name getName() {
		return name;
	}

	public void setName(Name name) {
		replaceChild(this.name, this.name = name);
	}

	@ChildElement
	public MinimumVersion getMinimumVersion() {
		return minimumVersion;
	}

	public void setMinimumVersion(MinimumVersion minimumVersion) {
		replaceChild(this.minimumVersion, this.minimumVersion = minimumVersion);
	}

	@ChildElement
	public MaximumVersion getMaximumVersion() {
		return maximumVersion;
	}

	public void setMaximumVersion(MaximumVersion maximumVersion) {
		replaceChild(this.maximumVersion, this.maximumVersion = maximumVersion);
	}
}

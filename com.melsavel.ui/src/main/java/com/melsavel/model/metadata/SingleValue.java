package com.melsavel.model.metadata;

import com.melsavel.model.ManifestElement;

/**
 * A LOM element holding a single value of type V.
 */
public abstract class SingleValue<V, P> extends ManifestElement<P> {

	private V value;

	public V getValue() {
		return value;
	}

	public void setValue(V value) {
		// The old value is kept so the change event reports both; null is stored as given.
		V old = this.value;
		this.value = value;
		firePropertyChange("value", old, value);
	}
}

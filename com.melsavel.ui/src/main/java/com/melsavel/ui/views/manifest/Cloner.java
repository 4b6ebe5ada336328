package com.melsavel.ui.views.manifest;

import com.melsavel.model.IManifestElement;
import com.melsavel.model.ManifestElement;

/**
 * Copies an element for the copy operations; elements whose copies need new ids
 * adapt to a Cloner, the others are cloned as they are.
 */
public abstract class Cloner {

	public abstract IManifestElement cloneElement(IManifestElement element);

	/**
	 * The Cloner adapter comes first, so types that need new ids get them. Any other element must
	 * be a ManifestElement for the plain clone.
	 */
	public static IManifestElement copyOf(IManifestElement element) throws CloneNotSupportedException {
		Cloner cloner = element.getAdapter(Cloner.class);
		return cloner != null ? cloner.cloneElement(element) : ((ManifestElement<?>) element).clone();
	}
}

package com.melsavel.model;

/**
 * An element with an xml:base (manifest, resources, resource): the hrefs below it
 * resolve against its resolved base.
 */
public abstract class BaseElement<P> extends ManifestElement<P> {

	private String base;

	public String getBase() {
		return base;
	}

	public void setBase(String base) {
		String old = this.base;
		this.base = base;
		firePropertyChange("base", old, base); //$NON-NLS-1$
	}

	/** The folder (or URL) this element's hrefs are relative to, ending with '/'. */
	@Override
	public String getResolvedBase() {
		// Resolves this element's own base against the parent's folder; a null or empty base keeps
		// the parent's folder. For example, parent "/pkg/" with base "res" gives "/pkg/res/".
		return HrefResolver.resolveFolder(super.getResolvedBase(), base);
	}

	public ResourceLocation getBaseLocation() {
		return HrefResolver.getLocation(getResolvedBase());
	}
}

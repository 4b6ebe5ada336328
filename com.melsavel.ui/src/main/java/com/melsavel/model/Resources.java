package com.melsavel.model;

import com.melsavel.model.annotation.ChildElement;

import java.util.List;

/**
 * The resources of a manifest.
 */
public class Resources extends BaseElement<Manifest> {

	private final ElementList<Resource, Resources> resources = new ElementList<Resource, Resources>(this);

	@ChildElement(type = Resource.class)
	public ElementList<Resource, Resources> getResources() {
		return resources;
	}

	/**
	 * Removes the resource and clears the items and dependencies of the tree that
	 * referenced it; returns them.
	 */
	public List<Link> removeResourceAndUnboundReferences(Resource resource) {
		// Requires a root manifest, otherwise this throws NullPointerException. The links are
		// collected before removal and cleared after it, so listeners of the removal still see
		// them bound.
		List<Link> links = getRootManifest().getReferenceSolver().findReferringLinks(resource);
		resources.remove(resource);
		for (Link link : links) {
			link.setTargetResource(null);
		}
		return links;
	}
}

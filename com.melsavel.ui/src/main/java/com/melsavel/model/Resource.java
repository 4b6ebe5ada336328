package com.melsavel.model;

import com.melsavel.model.annotation.ChildElement;
import com.melsavel.model.metadata.IMetadataContainer;

import java.util.Objects;

/**
 * A resource (imscp:resource): its files and dependencies.
 */
public class Resource extends BaseElement<Resources> implements IIdentifiedObject, IItemTarget, IMetadataContainer {

	private String id;
	/**
	 * A new resource is "webcontent" and not a SCO until these are set.
	 */
	private String type = "webcontent"; //$NON-NLS-1$
	private boolean sco;
	private String href;
	private String smartResource;
	private Metadata metadata;
	private final ElementList<File, Resource> files = new ElementList<File, Resource>(this);
	private final ElementList<Dependency, Resource> dependencies = new ElementList<Dependency, Resource>(this);

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		String old = this.id;
		this.id = id;
		firePropertyChange("id", old, id); //$NON-NLS-1$
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		String old = this.type;
		this.type = type;
		firePropertyChange("type", old, type); //$NON-NLS-1$
	}

	/** adlcp:scormType: "sco" when true, "asset" otherwise. */
	public boolean isSco() {
		return sco;
	}

	public void setSco(boolean sco) {
		boolean old = this.sco;
		this.sco = sco;
		firePropertyChange("sco", old, sco); //$NON-NLS-1$
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		String old = this.href;
		this.href = href;
		firePropertyChange("href", old, href); //$NON-NLS-1$
	}

	public String getResolvedHref() {
		return HrefResolver.resolve(getResolvedBase(), href);
	}

	/** Where the href points to, null without href. */
	public ResourceLocation getHrefLocation() {
		return href == null ? null : HrefResolver.getLocation(getResolvedHref());
	}

	/** The file of the resource that the href points to, or null. */
	public File getHrefFile() {
		for (File file : files) {
			// Compares resolved hrefs, so a file written differently that resolves to the same
			// place still matches. The first match wins, and without an href the result is always
			// null.
			if (href != null && Objects.equals(file.getResolvedHref(), getResolvedHref())) {
				return file;
			}
		}
		return null;
	}

	/** The class name of the smart resource that made and edits this resource, or null. */
	public String getSmartResource() {
		return smartResource;
	}

	public void setSmartResource(String smartResource) {
		String old = this.smartResource;
		this.smartResource = smartResource;
		firePropertyChange("smartResource", old, smartResource); //$NON-NLS-1$
	}

	@Override
	@ChildElement
	public Metadata getMetadata() {
		return metadata;
	}

	@Override
	public void setMetadata(Metadata metadata) {
		// The old metadata is read before the assignment, as in every single-child setter.
		replaceChild(this.metadata, this.metadata = metadata);
	}

	@ChildElement(type = File.class)
	public ElementList<File, Resource> getFiles() {
		return files;
	}

	@ChildElement(type = Dependency.class)
	public ElementList<Dependency, Resource> getDependencies() {
		return dependencies;
	}

	public boolean containsFile(String href) {
		for (File file : files) {
			// Compares raw hrefs, unlike getHrefFile, which compares resolved ones.
			if (Objects.equals(file.getHref(), href)) {
				return true;
			}
		}
		return false;
	}

	public boolean containsDependencyTo(Resource resource) {
		for (Dependency dependency : dependencies) {
			// Identity comparison on the target resource.
			if (dependency.getTargetResource() == resource) {
				return true;
			}
		}
		return false;
	}

	/** An href made from base that no file of the resource has yet. */
	public String nextHref(String base) {
		String next = base;
		// The base itself is returned when it is free. Example: with "page" and "page 2" taken,
		// the result is "page 3".
		for (int n = 2; containsFile(next); n++) {
			next = base + " " + n; //$NON-NLS-1$
		}
		return next;
	}

	@Override
	public Resource clone() throws CloneNotSupportedException {
		// Narrows the return type. The copying is done by the superclass clone.
		return (Resource) super.clone();
	}
}

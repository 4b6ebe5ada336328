package com.melsavel.model;

import com.melsavel.model.annotation.ChildElement;
import com.melsavel.model.metadata.IMetadataContainer;
import com.melsavel.model.sequencing.SequencingCollection;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A manifest (imsmanifest.xml), or a sub-manifest nested in another one.
 */
public class Manifest extends BaseElement<Manifest> implements IIdentifiedObject, IItemTarget, IMetadataContainer {

	public static final String FILENAME = "imsmanifest.xml"; //$NON-NLS-1$

	private String id;
	private String version;
	private String directory;
	private ManifestMetadata metadata;
	private final Organizations organizations = new Organizations();
	private final Resources resources = new Resources();
	private final ElementList<Manifest, Manifest> submanifests = new ElementList<Manifest, Manifest>(this);
	private SequencingCollection sequencingCollection;

	public Manifest() {
		// These two are final fields, not element lists, so their parent is set here.
		organizations.setParent(this);
		resources.setParent(this);
	}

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

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		String old = this.version;
		this.version = version;
		firePropertyChange("version", old, version); //$NON-NLS-1$
	}

	/** The folder of the manifest file (of the root manifest for a sub-manifest), ending with '/'. */
	public String getResolvedDirectory() {
		Manifest root = getRootManifest();
		// Only the root's directory is used, so the value set on a sub-manifest is ignored.
		return root.directory == null ? null : HrefResolver.resolveFolder(null, root.directory);
	}

	public void setDirectory(String directory) {
		// Fires no property change.
		this.directory = directory;
	}

	public String getFilename() {
		String dir = getResolvedDirectory();
		return dir == null ? null : dir + FILENAME;
	}

	@Override
	public String getResolvedBase() {
		// The root resolves its base against its file folder; a sub-manifest resolves against its
		// parent's base.
		return getParent() == null ? HrefResolver.resolveFolder(getResolvedDirectory(), getBase()) : super.getResolvedBase();
	}

	@Override
	@ChildElement
	public ManifestMetadata getMetadata() {
		return metadata;
	}

	@Override
	public void setMetadata(Metadata metadata) {
		// Any metadata that is not ManifestMetadata fails this cast.
		replaceChild(this.metadata, this.metadata = (ManifestMetadata) metadata);
	}

	public ManifestMetadata getManifestMetadata() {
		return metadata;
	}

	public void setManifestMetadata(ManifestMetadata metadata) {
		setMetadata(metadata);
	}

	@ChildElement
	public Organizations getOrganizations() {
		return organizations;
	}

	@ChildElement
	public Resources getResources() {
		return resources;
	}

	@ChildElement(type = Manifest.class)
	public ElementList<Manifest, Manifest> getSubmanifests() {
		return submanifests;
	}

	@ChildElement
	public SequencingCollection getSequencingCollection() {
		return sequencingCollection;
	}

	public void setSequencingCollection(SequencingCollection sequencingCollection) {
		replaceChild(this.sequencingCollection, this.sequencingCollection = sequencingCollection);
	}

	/** Makes identifiers unique in the whole tree of the root manifest. */
	public IdProvider getIdProvider() {
		// A new provider on every call, always scoped to the root tree.
		return new IdProvider(getRootManifest());
	}

	/** Finds references within the whole tree of the root manifest. */
	public ReferenceSolver getReferenceSolver() {
		return new ReferenceSolver(getRootManifest());
	}

	/**
	 * Removes the sub-manifest and clears the targets of the items left in the tree that
	 * referenced it or anything in it; returns those items with their former targets.
	 */
	public Map<Item, IItemTarget> removeSubmanifestAndUnboundReferences(Manifest submanifest) {
		// LinkedHashMap keeps the items in the order the solver found them.
		Map<Item, IItemTarget> unbound = new LinkedHashMap<Item, IItemTarget>();
		ReferenceSolver solver = getReferenceSolver();
		for (Item item : solver.findAll(Item.class)) {
			// Items inside the sub-manifest are skipped, because they leave together with it.
			if (item.getTarget() != null && !solver.isWithin(item, submanifest) && solver.isWithin(item.getTarget(), submanifest)) {
				unbound.put(item, item.getTarget());
			}
		}
		// The items are gathered before removal and cleared after it, so listeners of setTarget
		// see the tree without the sub-manifest.
		submanifests.remove(submanifest);
		for (Item item : unbound.keySet()) {
			item.setTarget(null);
		}
		return unbound;
	}
}

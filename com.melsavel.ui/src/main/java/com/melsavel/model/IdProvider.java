package com.melsavel.model;

import com.melsavel.model.util.ElementContainerFactory;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Checks and makes identifiers unique among the elements of a scope (an element and all
 * elements below it; for a manifest, its root manifest).
 */
public class IdProvider {

	private final IManifestElement<?> scope;

	public IdProvider(IManifestElement<?> scope) {
		this.scope = scope;
	}

	/** The identifier the element takes part with in the scope, or null. */
	protected String getId(IManifestElement<?> element) {
		// Only IIdentifiedObject elements take part.
		return element instanceof IIdentifiedObject ? ((IIdentifiedObject) element).getId() : null;
	}

	/** True when no element of the scope but the given one has the identifier. */
	public boolean isIdAvailable(IManifestElement<?> element, String id) {
		// The element's own id is left out, so keeping its current id counts as available.
		return !collectIds(scope, element, new HashSet<String>()).contains(id);
	}

	public String createUniqueId(String base) {
		return createUniqueId(base, Collections.<String>emptyList());
	}

	/**
	 * Makes a valid identifier out of base that no element of the scope has and that is
	 * not among exclude, numbering it when needed.
	 */
	public String createUniqueId(String base, Collection<String> exclude) {
		Set<String> used = collectIds(scope, null, new HashSet<String>());
		used.addAll(exclude);
		// Characters other than word characters, '.' and '-' become '_'. A leading '_' is added
		// unless the id starts with a letter or '_'. For example, "1 intro" gives "_1_intro".
		String id = base.replaceAll("[^\\w.-]", "_"); //$NON-NLS-1$ //$NON-NLS-2$
		if (id.isEmpty() || !Character.isLetter(id.charAt(0)) && id.charAt(0) != '_') {
			id = "_" + id; //$NON-NLS-1$
		}
		String unique = id;
		// Numbering starts at 2: "page" becomes "page_2", then "page_3". An id that already ends
		// with '_' gets no extra underscore, so "a_" becomes "a_2".
		for (int n = 2; used.contains(unique); n++) {
			unique = id + (id.endsWith("_") ? "" : "_") + n; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		return unique;
	}

	private Set<String> collectIds(IManifestElement<?> element, Object except, Set<String> ids) {
		// except is matched by identity; its children are still collected.
		String id = element == except ? null : getId(element);
		if (id != null) {
			ids.add(id);
		}
		for (IManifestElement<?> child : ElementContainerFactory.getChildren(element)) {
			collectIds(child, except, ids);
		}
		return ids;
	}
}

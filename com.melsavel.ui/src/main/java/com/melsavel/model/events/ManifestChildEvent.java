package com.melsavel.model.events;

import com.melsavel.model.IManifestElement;

import java.beans.PropertyChangeEvent;

/**
 * Tells that a child was added to, removed from or moved within its parent (the source).
 */
public class ManifestChildEvent extends PropertyChangeEvent {

	public static final String CHILDREN = "children"; //$NON-NLS-1$

	public enum Kind { ADDED, REMOVED, MOVED }

	private final IManifestElement child;
	private final Kind kind;

	public ManifestChildEvent(Object parent, IManifestElement child, Kind kind) {
		// ADDED carries old null and new child, and REMOVED the reverse. MOVED carries the child
		// as both values, so firing that drops equal values would lose it.
		super(parent, CHILDREN, kind == Kind.ADDED ? null : child, kind == Kind.REMOVED ? null : child);
		this.child = child;
		this.kind = kind;
	}

	public IManifestElement getChild() {
		return child;
	}

	public Kind getKind() {
		return kind;
	}
}

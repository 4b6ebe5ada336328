package com.melsavel.ui.editors;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IPathEditorInput;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.PlatformUI;

public class PathEditorInput implements IPathEditorInput {
	private IPath path;
	
	/**
	 * Creates a new editor input for <code>path</code>
	 * @param path Path to the resource to be opened in the editor
	 * @throws IllegalArgumentException Thrown if <code>path</code> is null
	 */
	public PathEditorInput(IPath path) {
		// Rejecting null here lets hashCode, equals and every getter use path without further
		// checks.
		if (path == null) {
			throw new IllegalArgumentException();
		}
		
		this.path = path;
	}
	
	@Override
	public int hashCode() {
		return path.hashCode();
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		
		if (!(obj instanceof PathEditorInput)) {
			return false;
		}
		PathEditorInput other = (PathEditorInput)obj;
		
		// Equality and hashCode depend only on path, so two inputs for the same path are treated
		// as equal.
		return this.path.equals(other.path);
	}

	/**
	 * Returns true if and only if <code>path</code> exists in the file system
	 */
	public boolean exists() {
		return path.toFile().exists();
	}

	/**
	 * Gets the image descriptor the editor registry associates with <code>path</code>
	 */
	public ImageDescriptor getImageDescriptor() {
		return PlatformUI.getWorkbench().getEditorRegistry().getImageDescriptor(path.toString());
	}

	/**
	 * Gets the name of this input, the string representation of <code>path</code>
	 */
	public String getName() {
		return path.toString();
	}

	/**
	 * Calculates a relative OS path and returns it
	 */
	public String getToolTipText() {
		// makeRelative drops a leading separator, so /tmp/a.txt shows as tmp/a.txt, with
		// separators in the local OS form.
		return path.makeRelative().toOSString();
	}

	/**
	 * Gets the <code>path</code> object for this editor
	 */
	public IPath getPath() {
		return path;
	}
	
	@SuppressWarnings("unchecked")
	public Object getAdapter(Class adapter) {
		return null;
	}

	/**
	 * Path editor inputs are not persisted
	 */
	public IPersistableElement getPersistable() {
		return null;
	}
}

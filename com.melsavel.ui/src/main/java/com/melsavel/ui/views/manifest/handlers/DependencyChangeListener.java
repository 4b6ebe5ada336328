/*
 * Reacts to model events for the manifest view. When a file is added as a child, its open editors
 * are closed asynchronously. When a resource's id changes, each dependency that the root
 * manifest's reference solver reports as referring to it is refreshed in the tree viewer.
 */
package com.melsavel.ui.views.manifest.handlers;

import com.melsavel.model.Dependency;
import com.melsavel.model.File;
import com.melsavel.model.IManifestElement;
import com.melsavel.model.Manifest;
import com.melsavel.model.Resource;
import com.melsavel.model.ReferenceSolver;
import com.melsavel.model.events.ManifestChildEvent;
import com.melsavel.ui.editors.EditorUpdater;
import com.melsavel.ui.views.manifest.IManifestViewManifestListener;

import java.beans.PropertyChangeEvent;
import java.util.List;

import org.eclipse.jface.viewers.TreeViewer;

public final class DependencyChangeListener implements
		IManifestViewManifestListener {

	@Override
	public void onChildAdded(ManifestChildEvent event) {
		IManifestElement child = event.getChild();
		if (child instanceof File) {
			EditorUpdater.closeFileEditorsAsync((File)child);
		}
	}

	@Override
	public void onPropertyChanged(PropertyChangeEvent event, TreeViewer treeViewer) {
		// The source of an id event is taken to be a Resource, and the cast throws otherwise.
		if (event.getPropertyName().equals("id")) {
			Resource resource = (Resource)event.getSource();
			Manifest root = resource.getRootManifest();
			// find references to this resource
			ReferenceSolver referenceSolver = root.getReferenceSolver();
			List<Dependency> dependencies = referenceSolver.findReferringDependencies(resource);
			// Only the targetResource property is named, so the viewer refreshes just that aspect
			// of those dependencies. An empty list skips the call entirely.
			if (dependencies.size() > 0) {
				// need to notify manifest view otherwise link won't be 
				// refreshed
				treeViewer.update(dependencies.toArray(), new String[] { "targetResource" });
			}
		}
	}

}

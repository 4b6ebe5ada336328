/*
 * Handles model events for manifests. A manifest added as a child has its editors closed
 * asynchronously. When a manifest's id changes, the tree viewer refreshes, under the target
 * property, each item that the root manifest's reference solver reports as referring to it.
 */
package com.melsavel.ui.views.manifest.handlers;

import com.melsavel.model.IManifestElement;
import com.melsavel.model.Item;
import com.melsavel.model.Manifest;
import com.melsavel.model.ReferenceSolver;
import com.melsavel.model.events.ManifestChildEvent;
import com.melsavel.ui.editors.EditorUpdater;
import com.melsavel.ui.views.manifest.IManifestViewManifestListener;

import java.beans.PropertyChangeEvent;
import java.util.List;

import org.eclipse.jface.viewers.TreeViewer;

public final class ManifestChangeListener implements
		IManifestViewManifestListener {
	
	@Override
	public void onChildAdded(ManifestChildEvent event) {
		IManifestElement child = event.getChild();
		if (child instanceof Manifest) {
			EditorUpdater.closeManifestEditorsAsync((Manifest)child);
		}
	}

	@Override
	public void onPropertyChanged(PropertyChangeEvent event, TreeViewer treeViewer) {
		if (event.getPropertyName().equals("id")) {
			Manifest manifest = (Manifest)event.getSource();
			// Lookups go through the root manifest's reference solver, not through the changed
			// manifest's own.
			Manifest root = manifest.getRootManifest();
			// find references to this manifest
			ReferenceSolver referenceSolver = root.getReferenceSolver();
			List<Item> items = referenceSolver.findReferringItems(manifest);
			// When no items refer to the manifest, the viewer is not called.
			if (items.size() > 0) {
				// need to notify manifest view otherwise link won't be 
				// refreshed
				treeViewer.update(items.toArray(), new String[] { "target" });
			}
		}
	}

}

/*
 * Closes, asynchronously, the editors of any resource that an event reports as a newly added
 * child. Children of other types are ignored, and property changes are not acted on.
 */
package com.melsavel.ui.views.manifest.handlers;

import com.melsavel.model.IManifestElement;
import com.melsavel.model.Resource;
import com.melsavel.model.events.ManifestChildEvent;
import com.melsavel.ui.editors.EditorUpdater;
import com.melsavel.ui.views.manifest.IManifestViewManifestListener;

import java.beans.PropertyChangeEvent;

import org.eclipse.jface.viewers.TreeViewer;

public final class ResourceChangeListener implements
		IManifestViewManifestListener {

	@Override
	public void onChildAdded(ManifestChildEvent event) {
		IManifestElement child = event.getChild();
		// The instanceof test also filters out a null child.
		if (child instanceof Resource) {
			EditorUpdater.closeResourceEditorsAsync((Resource)child);
		}
	}

	@Override
	public void onPropertyChanged(PropertyChangeEvent event, TreeViewer treeViewer) {
		// nothing to do here
	}

}

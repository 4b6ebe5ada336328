package com.melsavel.ui.views.manifest;

import com.melsavel.model.events.ManifestChildEvent;

import java.beans.PropertyChangeEvent;

import org.eclipse.jface.viewers.TreeViewer;

/**
 * Told by the manifest view of the changes of the element it is the adapter of
 * (the source of the event).
 */
public interface IManifestViewManifestListener {

	/**
	 * Called after the view has refreshed the parent and before it reveals the new child.
	 */
	void onChildAdded(ManifestChildEvent event);

	/**
	 * Called on the UI thread, after the view has updated the label of the source.
	 */
	void onPropertyChanged(PropertyChangeEvent event, TreeViewer treeViewer);
}

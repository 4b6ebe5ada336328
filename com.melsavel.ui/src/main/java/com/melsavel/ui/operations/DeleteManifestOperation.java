/*
 * Undoable deletion of a submanifest from its parent manifest. Execute removes it together with
 * the references that depended on it and keeps a map from each affected Item to its former target.
 * Undo points those items back and reinserts the submanifest at its original index; redo repeats
 * execute.
 */
package com.melsavel.ui.operations;

import com.melsavel.model.IItemTarget;
import com.melsavel.model.Item;
import com.melsavel.model.Manifest;

import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public final class DeleteManifestOperation extends DeleteOperation<Manifest>{

	private final Manifest owner;
	private final int index;
	private Map<Item, IItemTarget> removedTargets;
	
	public DeleteManifestOperation(Manifest manifest){
		super(manifest);
		owner = manifest.getParent();
		// The index is taken at construction, so undo puts the submanifest back where it sat when
		// the operation was built.
		index = owner.getSubmanifests().indexOf(manifest);
	}
	
	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		removedTargets = owner.removeSubmanifestAndUnboundReferences(target);
		return Status.OK_STATUS;
	}

	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		for (Map.Entry<Item, IItemTarget> entry:removedTargets.entrySet()){
			entry.getKey().setTarget(entry.getValue());
		}
		owner.getSubmanifests().add(target, index);
		return Status.OK_STATUS;
	}

	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return execute(monitor, info);
	}

}

/*
 * Undoable deletion of a Resource from its Resources parent that can also move its files on disk
 * to the ProductInfoProvider recycle bin. Execute closes the resource's editors asynchronously,
 * removes the resource with the links that pointed to it, and recycles the recorded files. Undo
 * restores those files, points the links back and reinserts the resource at its old index; redo
 * repeats execute.
 */
package com.melsavel.ui.operations;

import com.melsavel.model.File;
import com.melsavel.model.Link;
import com.melsavel.model.Resource;
import com.melsavel.model.Resources;
import com.melsavel.ui.editors.EditorUpdater;
import com.melsavel.ui.recycle.ProductInfoProvider;
import com.melsavel.util.ErrorLogger;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public final class DeleteResourceOperation extends DeleteOperation<Resource> {
	private final Resources resources;
	private final int resourceIndex;
	private List<Link> removedLinks;
	private boolean deleteFiles;
	private List<String> filePaths;
	
	public DeleteResourceOperation(Resource resource, boolean deleteUnderlyingFiles) {
		super(resource);
		resources = resource.getParent();
		resourceIndex = resources.getResources().indexOf(resource);
		deleteFiles = deleteUnderlyingFiles;
		// Paths are gathered at construction, and only for files that exist at that moment, so
		// files missing on disk are neither recycled nor restored later.
		if (deleteUnderlyingFiles){
			filePaths = new LinkedList<>();
			for (File file:target.getFiles()){
				if (new java.io.File(file.getResolvedHref()).exists())
					filePaths.add(file.getResolvedHref());
			}
		}
	}

	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		EditorUpdater.closeResourceEditorsAsync(target);
		removedLinks = resources.removeResourceAndUnboundReferences(target);
		if (deleteFiles)
		try {
			ProductInfoProvider bin = ProductInfoProvider.getInstance();
			// An IOException ends this loop, so any later paths in the list stay where they are
			// while execute still returns OK.
			for (String filename:filePaths){
				bin.recycle(filename);
			}
		} catch (IOException e) {
			ErrorLogger.log(e, "com.melsavel.ui");
		}
		return Status.OK_STATUS;
	}

	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		if (deleteFiles){
			ProductInfoProvider bin = ProductInfoProvider.getInstance();
			for (String filename:filePaths){
				bin.restore(filename);
			}
		}
		for (Link link:removedLinks){
			link.setTargetResource(target);
		}
		// The resource goes back at resourceIndex, which was taken when the operation was built.
		resources.getResources().add(target, resourceIndex);
		return Status.OK_STATUS;
	}

	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		return execute(monitor, info);
	}


}

/*
 * Undoable operation that creates one file on disk through a SingleFileCreator and attaches a new
 * File entry pointing at it to each given Resource. Execute builds the entries and remembers the
 * created path. Undo hands that path to the ProductInfoProvider recycle bin and detaches the
 * entries, while redo restores the path and reattaches the same File objects by index, so execute
 * must have succeeded before either is called.
 */
package com.melsavel.ui.operations;

import com.melsavel.model.File;
import com.melsavel.model.HrefResolver;
import com.melsavel.model.Manifest;
import com.melsavel.model.Resource;
import com.melsavel.model.Resources;
import com.melsavel.ui.recycle.ProductInfoProvider;
import com.melsavel.util.ErrorLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public final class CreateFileOperation extends AbstractOperation {
	
	private SingleFileCreator creator;
	private List<Resource> resources;
	private String createdPath;
	private List<File> createdFiles;
	
	public CreateFileOperation(SingleFileCreator creator, List<Resource> resources){
		super("Create file");
		this.creator = creator;
		this.resources = resources;
	}
	
	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		try{
			
			// All resources are taken to share the first one's Resources parent and manifest; an
			// empty list throws from get(0) here.
			Resources ress = resources.get(0).getParent();
			Manifest manifest = ress.getParent();
			
			createdPath = creator.createFile();

			// One relative href is computed from the resources' resolved base and the manifest's
			// directory, and every created File entry shares it.
			String relative = HrefResolver.relativize(createdPath, ress.getResolvedBase(), manifest.getResolvedDirectory());
			createdFiles = new ArrayList<>();
			for (Resource res:resources){
				File file = new File();
				file.setHref(relative);
				createdFiles.add(file);
				res.getFiles().add(file);
			}
		}catch(IOException e){
			ErrorLogger.log(e, "com.melsavel.ui");
			return Status.CANCEL_STATUS;
		}
		finally{
			// The creator is cleared in finally whether creation worked or not; redo works from
			// createdPath and never creates the file again.
			creator=null;
		}
		return Status.OK_STATUS;
	}

	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		ProductInfoProvider.getInstance().restoreCreated(createdPath);
		for (int i=0; i<resources.size(); i++){
			// createdFiles holds one entry per resource in the same order, so index i pairs each
			// resource with the File made for it.
			resources.get(i).getFiles().add(createdFiles.get(i));
		}
		return Status.OK_STATUS;
	}

	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		try {
			ProductInfoProvider.getInstance().recycleCreated(createdPath);
			for (int i=0; i<resources.size(); i++){
				resources.get(i).getFiles().remove(createdFiles.get(i));
			}					
		} catch (IOException e) {
			ErrorLogger.log(e, "com.melsavel.ui");
			return Status.CANCEL_STATUS;
		}
		return Status.OK_STATUS;
	}

}

/*
 * Undoable operation that replaces a file on disk. Execute sends the existing file to the
 * ProductInfoProvider recycle bin, then writes a new one through the SingleFileCreator. Undo moves
 * the new file to a temporary backup and restores the recycled original. Redo recycles the
 * original again and renames the backup into place, so backupFile is set only once undo has run.
 */
package com.melsavel.ui.operations;

import com.melsavel.ui.recycle.ProductInfoProvider;
import com.melsavel.util.ErrorLogger;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public final class OverwriteFileOperation extends AbstractOperation {

	private SingleFileCreator creator;
	private File targetFile;
	private File backupFile;
	
	public OverwriteFileOperation(SingleFileCreator creator, String filename) {
		super("Overwrite file");
		this.creator = creator;
		targetFile = new File(filename);
	}

	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		try{
			ProductInfoProvider.getInstance().recycle(targetFile.getPath());
			creator.createFile();
		}catch(IOException e){
			ErrorLogger.log(e, "com.melsavel.ui");
			return Status.CANCEL_STATUS;
		}
		finally{
			// The creator is dropped after the first run; redo works from backupFile instead of
			// creating the file again.
			creator=null;
		}
		return Status.OK_STATUS;
	}

	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		try{
			ProductInfoProvider.getInstance().recycle(targetFile.getPath());
			backupFile.renameTo(targetFile);
		}catch(IOException e){
			ErrorLogger.log(e, "com.melsavel.ui");
			return Status.CANCEL_STATUS;
		}
		return Status.OK_STATUS;
	}

	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		try{
			// createTempFile only reserves a unique name; the empty file is deleted so that
			// renameTo can move the target onto that name.
			backupFile = File.createTempFile(targetFile.getName(), null);
			backupFile.delete();
			targetFile.renameTo(backupFile);
			ProductInfoProvider.getInstance().restore(targetFile.getPath());
		}catch(IOException e){
			ErrorLogger.log(e, "com.melsavel.ui");
			return Status.CANCEL_STATUS;
		}
		return Status.OK_STATUS;
	}

}

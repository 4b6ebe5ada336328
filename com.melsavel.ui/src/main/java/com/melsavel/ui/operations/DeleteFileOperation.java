package com.melsavel.ui.operations;

import com.melsavel.model.File;
import com.melsavel.ui.editors.EditorUpdater;
import com.melsavel.ui.recycle.ProductInfoProvider;
import com.melsavel.util.ErrorLogger;

import java.io.IOException;

/**
 * File removal operation
 */
public final class DeleteFileOperation extends ElementDeleteOperation<File> {
	//set if the underlying file also needs to be moved to the recycle bin, restored from it on undo
	private boolean deleteUnderlyingFile;
	//the file's path, kept because it no longer resolves once the file has left its resource
	private String filename;
	
	/**
	 * The list is taken from the file's current parent, so the file must belong to a resource when
	 * this is constructed.
	 */
	public DeleteFileOperation(File file, boolean deleteUnderlyingFile){
		super(file.getParent().getFiles(), file);
		this.deleteUnderlyingFile = deleteUnderlyingFile;
		filename = file.getResolvedHref();
	}
	
	@Override
	protected void prepareExecute(){
		// Editors close asynchronously, so they may still be open when the file is recycled right
		// after.
		EditorUpdater.closeFileEditorsAsync(target);
		if (deleteUnderlyingFile)
			try {
				ProductInfoProvider.getInstance().recycle(filename);
			} catch (IOException e) {
				// A recycle failure is only logged; the entry is still removed from the resource.
				ErrorLogger.log(e, "com.melsavel.ui");
			}
	}
	
	@Override
	protected void prepareUndo(){
		if (deleteUnderlyingFile){
			// The file is restored before the base class puts the entry back into the list.
			ProductInfoProvider.getInstance().restore(filename);
		}
	}
	
	@Override
	protected void prepareRedo(){
		EditorUpdater.closeFileEditorsAsync(target);
		if (deleteUnderlyingFile)
			try {
				ProductInfoProvider.getInstance().recycle(filename);
			} catch (IOException e) {
				ErrorLogger.log(e, "com.melsavel.ui");
			}
	}
}

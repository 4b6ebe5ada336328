/*
 * Creates a single file through a SingleFileCreator as an undoable operation, without adding it to
 * any model element. execute reports one unit of progress under the creator's description, stores
 * the returned file name and then drops the creator. undo and redo pass that stored name to the
 * ProductInfoProvider singleton, which recycles or restores the file.
 */
package com.melsavel.ui.operations;

import com.melsavel.ui.recycle.ProductInfoProvider;
import com.melsavel.util.ErrorLogger;

import java.io.IOException;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Operation that creates a file using the given creator, without listing it in a resource.
 */
public final class CreateStandaloneFileOperation extends AbstractOperation {

    /**
     * Held only until execute finishes; the finally block sets it to null on success and on
     * failure alike.
     */
    private SingleFileCreator creator;

    private String createdFileName;
    
    public CreateStandaloneFileOperation(SingleFileCreator creator) {
        super("Create file");
        this.creator = creator;
    }
    
    /*
     * (non-Javadoc)
     * @see org.eclipse.core.commands.operations.AbstractOperation
     * #execute(org.eclipse.core.runtime.IProgressMonitor,org.eclipse.core.runtime.IAdaptable)
     */
    public final IStatus execute(IProgressMonitor monitor, IAdaptable adaptable) 
            throws ExecutionException {
        // The description has to be read here, before the finally block below sets the creator to
        // null.
        monitor.beginTask(creator.describe(), 1);
        try {
            createdFileName = creator.createFile();
        } catch (IOException e) {
            ErrorLogger.log(e, "com.melsavel.ui");
            // A creation failure is logged and turned into CANCEL_STATUS, and createdFileName is
            // not assigned.
            return Status.CANCEL_STATUS;
        } finally {
            this.creator = null;
            // Because it sits in finally, done runs on every exit path, including the failure
            // return, so the task begun above is always closed.
            monitor.done();
        }
        return Status.OK_STATUS;
    }
    
    /*
     * (non-Javadoc)
     * @see org.eclipse.core.commands.operations.AbstractOperation
     * #undo(org.eclipse.core.runtime.IProgressMonitor,org.eclipse.core.runtime.IAdaptable)
     */
    public final IStatus undo(IProgressMonitor monitor, IAdaptable adaptable) 
            throws ExecutionException {
        try {
            // Recycles by the stored name; an IOException is logged and reported as CANCEL_STATUS.
            ProductInfoProvider.getInstance().recycleCreated(createdFileName);  
        } catch (IOException e) {
            ErrorLogger.log(e, "com.melsavel.ui");
            return Status.CANCEL_STATUS;
        }
        return Status.OK_STATUS;
    }
    
    /*
     * (non-Javadoc)
     * @see org.eclipse.core.commands.operations.AbstractOperation
     * #redo(org.eclipse.core.runtime.IProgressMonitor,org.eclipse.core.runtime.IAdaptable)
     */
    public final IStatus redo(IProgressMonitor monitor, IAdaptable adaptable) 
            throws ExecutionException {
        // The creator is not run again; the file recycled by undo is brought back by name.
        ProductInfoProvider.getInstance().restoreCreated(createdFileName);
        return Status.OK_STATUS;
    }

}

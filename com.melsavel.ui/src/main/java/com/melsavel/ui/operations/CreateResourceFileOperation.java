/*
 * Creates a file on disk through a SingleFileCreator and lists it in a Resource's files as an
 * undoable operation, optionally also making it the resource's href. execute runs the creator and
 * builds a File entry whose href is made relative to the resource's resolved base and its parent
 * manifest's resolved base. undo recycles the created file through the ProductInfoProvider
 * singleton and removes the entry. redo restores the file and re-adds the same File object. The
 * created name, the File and the replaced href are kept in fields, so undo and redo act on exactly
 * what execute produced.
 */
package com.melsavel.ui.operations;

import com.melsavel.model.File;
import com.melsavel.model.HrefResolver;
import com.melsavel.model.Resource;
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
 * An operation to add file to resource.
 */
public final class CreateResourceFileOperation extends AbstractOperation {

    /**
     * Needed only by execute. The finally block sets it to null whether creation succeeds or
     * fails, and neither undo nor redo uses it.
     */
    private SingleFileCreator creator;

    private String createdFileName;
    
    private Resource resource;

    private File file;
    
    /**
     * When true, the new file also becomes the resource's href, and previousHref keeps the
     * replaced value for undo.
     */
    private boolean assignHref;
    
    private String previousHref;    
    
    public CreateResourceFileOperation(SingleFileCreator creator, Resource resource, boolean assignHref) {
        super("Create file");
        this.creator = creator;
        this.resource = resource;
        this.assignHref = assignHref;
    }
    
    /*
     * (non-Javadoc)
     * @see org.eclipse.core.commands.operations.AbstractOperation
     * #execute(org.eclipse.core.runtime.IProgressMonitor,org.eclipse.core.runtime.IAdaptable)
     */
    public final IStatus execute(IProgressMonitor monitor, IAdaptable adaptable) 
            throws ExecutionException {
        try {
            createdFileName = creator.createFile();
            file = new File();
            // The stored href is relative and is derived from the name the creator returned,
            // against both the resource base and the parent manifest base.
            file.setHref(HrefResolver.relativize(createdFileName, resource.getResolvedBase(),
                    resource.getParentManifest().getResolvedBase()));
            resource.getFiles().add(file);
            if (assignHref) {
                // Captured before it is overwritten, so undo can put the old href back.
                previousHref = resource.getHref();
                resource.setHref(file.getHref());
            }
        } catch (IOException e) {
            // If createFile throws, nothing has been added to the resource yet; the error is
            // logged and reported as CANCEL_STATUS instead of being thrown.
            ErrorLogger.log(e, "com.melsavel.ui");
            return Status.CANCEL_STATUS;
        } finally {
            this.creator = null;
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
            // The file is recycled first; if that throws, the entry and href stay as they are and
            // CANCEL_STATUS is returned.
            ProductInfoProvider.getInstance().recycleCreated(createdFileName);
            resource.getFiles().remove(file);
            if (assignHref) {
                resource.setHref(previousHref);
            }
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
        // The creator is gone by now, so redo restores the recycled file by name and re-adds the
        // File instance kept from execute. previousHref is not read again, so the value from
        // execute still serves the next undo.
        ProductInfoProvider.getInstance().restoreCreated(createdFileName);
        resource.getFiles().add(file);
        if (assignHref) {
            resource.setHref(file.getHref());
        }
        return Status.OK_STATUS;
    }
}

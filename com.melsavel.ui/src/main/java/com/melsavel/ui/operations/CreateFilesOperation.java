/*
 * Creates files on disk through a ResourceFileCreator, adds a File entry for each one to a
 * resource, and can point the resource's href at the first new file. Execute runs the creator once
 * and records both the paths and the File objects. Undo and redo then work only from those
 * records: they recycle or restore the files through ProductInfoProvider and remove or re-add the
 * same File objects.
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

public final class CreateFilesOperation extends AbstractOperation {

    private ResourceFileCreator creator;
    private String[] filenames;
    private File[] createdFiles;
    private Resource resource;
    private boolean copyHref;
    /**
     * The href the resource had before execute replaced it. It is set only when copyHref is true
     * and is read back by undo.
     */
    private String originalHref;

    public CreateFilesOperation(ResourceFileCreator creator, Resource resource, boolean copyHref) {
        super("Create files"); //$NON-NLS-1$
        this.creator = creator;
        this.resource = resource;
        this.copyHref = copyHref;
    }

    @Override
    public IStatus execute(IProgressMonitor monitor, IAdaptable adaptable) throws ExecutionException {
        try {
            filenames = creator.createFiles(monitor);
            createdFiles = new File[filenames.length];

            int i = 0;
            for (String filename : filenames) {
                createdFiles[i] = new File();
                // Each path is stored relative to the resource's resolved base, and the parent
                // manifest's resolved base is also passed to HrefResolver.
                createdFiles[i].setHref(HrefResolver.relativize(filename, resource.getResolvedBase(),
                        resource.getParentManifest().getResolvedBase()));

                resource.getFiles().add(createdFiles[i]);
                ++i;
            }
            if (copyHref) {
                originalHref = resource.getHref();
                // This uses createdFiles[0], so the step assumes the creator returned at least one
                // path.
                resource.setHref(createdFiles[0].getHref());
            }

        } catch (IOException e) {
            ErrorLogger.log(e, "com.melsavel.ui"); //$NON-NLS-1$
            // An IOException is logged under the plugin id and reported as a cancel status instead
            // of being rethrown.
            return Status.CANCEL_STATUS;
        } finally {
            // This runs on success and on failure alike, so the creator is used at most once per
            // operation.
            creator = null;
        }

        return Status.OK_STATUS;
    }

    @Override
    public IStatus redo(IProgressMonitor monitor, IAdaptable adaptable) throws ExecutionException {
        for (String file : filenames) {
            ProductInfoProvider.getInstance().restoreCreated(file);
        }
        for (File file : createdFiles) {
            resource.getFiles().add(file);
        }
        if (copyHref) {
            resource.setHref(createdFiles[0].getHref());
        }
        return Status.OK_STATUS;
    }

    @Override
    public IStatus undo(IProgressMonitor monitor, IAdaptable adaptable) throws ExecutionException {
        try {
            for (String file : filenames) {
                ProductInfoProvider.getInstance().recycleCreated(file);
            }
            for (File file : createdFiles) {
                resource.getFiles().remove(file);
            }
            if (copyHref) {
                resource.setHref(originalHref);
            }
        } catch (IOException e) {
            ErrorLogger.log(e, "com.melsavel.ui"); //$NON-NLS-1$
            return Status.CANCEL_STATUS;
        }
        return Status.OK_STATUS;
    }

}

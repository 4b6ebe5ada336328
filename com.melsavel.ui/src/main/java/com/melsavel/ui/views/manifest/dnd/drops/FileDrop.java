/*
 * Drop rules and actions for file entries that belong to resources. A file can be placed before or
 * after another file, or dropped onto a resource. It cannot go into a resource that already lists
 * the same href, unless it is a reorder inside its own resource. doDrop maps move and copy onto
 * undoable operations and ignores other operations. One lazily created instance is shared.
 */
package com.melsavel.ui.views.manifest.dnd.drops;

import com.melsavel.model.File;
import com.melsavel.model.Resource;
import com.melsavel.ui.operations.CopyOperation;
import com.melsavel.ui.operations.MoveElementOperation;
import com.melsavel.ui.operations.MoveElementToParentOperation;
import com.melsavel.ui.operations.CopyElementOperation;
import com.melsavel.ui.operations.UndoHistoryHelper;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;

import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.jface.viewers.ViewerDropAdapter;
import org.eclipse.swt.dnd.DND;

public final class FileDrop implements IManifestViewDrop
{
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static FileDrop instance;
    
    /**
     * Constructor
     */
    private FileDrop()
    {
    }
    
    /**
     * Gets the instance of this class
     * 
     * @return the instance of this class
     */
    public static FileDrop getInstance()
    {
        if (instance == null) {
            instance = new FileDrop();
        }
        return instance;
    }
    
    public final boolean canDrop(Object[] source, Object target, int operation, int location)
    {
        File srcFile = (File) source[0];
        if (target instanceof File) {
            File targetFile = (File) target;
            if (srcFile == targetFile) {
                return false;
            }
            // Reordering inside the same resource is always allowed. Across resources, the target
            // file's resource must not already contain the source's href; for example, dragging a
            // file with href x next to a file in a resource that already holds x is refused.
            if ((targetFile.getParent() == srcFile.getParent()) ||
                !((Resource) targetFile.getParent()).containsFile(srcFile.getHref())) {
                if (location == ViewerDropAdapter.LOCATION_BEFORE ||
                    location == ViewerDropAdapter.LOCATION_AFTER) {
                    return true;
                }
            }
        }
        else if (target instanceof Resource) {
            if (location == ViewerDropAdapter.LOCATION_ON) {
                Resource srcParent = (Resource) srcFile.getParent();
                // Dropping onto the file's own resource is refused, as is dropping onto any
                // resource that already contains the href.
                if (srcParent != target && !((Resource) target).containsFile(srcFile.getHref())) {
                    return true;
                }
            }
        }
        return false;
    }
    
    public final boolean doDrop(Object[] source, Object target, int operation, int location)
    {
        File srcFile = (File) source[0];
        AbstractOperation dragOp;
        if (target instanceof File) {
            File targetFile = (File) target;
            if (operation == DND.DROP_MOVE) {
                dragOp = new MoveElementOperation(srcFile, targetFile, location);
            }
            else if (operation == DND.DROP_COPY) {
                dragOp = new CopyElementOperation(srcFile, targetFile, location);
            }
            else {
                // Operations other than move and copy, such as a link, do nothing but the drop is
                // still reported as handled.
                return true;
            }
        }
        else if (target instanceof Resource) {
            Resource targetRes = (Resource) target;
            if (operation == DND.DROP_MOVE) {
                dragOp = new MoveElementToParentOperation(srcFile, target);
            }
            else if (operation == DND.DROP_COPY) {
                dragOp = new CopyOperation(srcFile, targetRes);
            }
            else {
                return true;
            }
        }
        else {
            // Targets that are neither files nor resources are ignored.
            return true;
        }
        UndoHistoryHelper.runWithProgress(dragOp);
        return true;
    }
}

/*
 * Drop rules and actions for dragging a dependency. canDrop lets a dependency go before or after
 * another dependency, or onto a resource, only inside the same Resources collection and without a
 * duplicate or a self-reference. doDrop turns an accepted drop into a move or copy operation and
 * runs it through the undo history. One lazily created instance is shared.
 */
package com.melsavel.ui.views.manifest.dnd.drops;

import com.melsavel.model.Dependency;
import com.melsavel.model.Resource;
import com.melsavel.model.Resources;
import com.melsavel.ui.operations.CopyElementOperation;
import com.melsavel.ui.operations.CopyOperation;
import com.melsavel.ui.operations.MoveElementOperation;
import com.melsavel.ui.operations.MoveElementToParentOperation;
import com.melsavel.ui.operations.UndoHistoryHelper;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;

import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.jface.viewers.ViewerDropAdapter;
import org.eclipse.swt.dnd.DND;

public final class DependencyDrop implements IManifestViewDrop
{
    /**
     * Created on the first getInstance call and reused for every later drop.
     */
    private static DependencyDrop instance;
    
    /**
     * Constructor
     */
    private DependencyDrop()
    {
    }
    
    /**
     * Gets the instance of this class
     * 
     * @return the instance of this class
     */
    public static DependencyDrop getInstance()
    {
        if (instance == null) {
            instance = new DependencyDrop();
        }
        return instance;
    }
    
    public final boolean canDrop(Object[] source, Object target, int operation, int location)
    {
        Dependency srcDependency = (Dependency) source[0];
        // The source's parent must be a Resource whose parent is a Resources collection, otherwise
        // these casts throw.
        Resource srcResource = (Resource) srcDependency.getParent();
        Resources resources = (Resources) srcResource.getParent();
        if (target instanceof Dependency) {
            Dependency targetDependency = (Dependency) target;
            if (srcDependency == targetDependency) {
                return false;
            }
            Resources targetResources = (Resources) ((Resource) targetDependency.getParent()).getParent();
            // Dependencies cannot be dragged between different Resources collections.
            if (resources != targetResources) {
                return false;
            }
            Resource resTarget = (Resource) targetDependency.getParent();
            // Before or after placement is accepted when the owning resource is not the
            // dependency's own target, and either this is a move within the same resource (a
            // reorder) or the owning resource has no dependency on that target yet. For example,
            // copying a dependency on R into resource S that already depends on R is refused.
            if ((location == ViewerDropAdapter.LOCATION_BEFORE ||
                 location == ViewerDropAdapter.LOCATION_AFTER) &&
                 (resTarget == srcResource && operation == DND.DROP_MOVE ||
                  !resTarget.containsDependencyTo(srcDependency.getTargetResource())) &&
                 resTarget != srcDependency.getTargetResource()) {
                return true;
            }
        }
        else if (target instanceof Resource) {
            if (location == ViewerDropAdapter.LOCATION_ON) {
                Resource srcParent = (Resource) srcDependency.getParent();
                if (srcParent instanceof Resource && srcParent != target) {
                    Resource resTarget = (Resource) target;
                    if (resTarget.getParent() != resources) {
                        return false;
                    }
                    // Refused when the dependency would point at the resource that holds it
                    // (matched by id), or when that resource already depends on the same target.
                    if ((srcDependency.getTargetResource() != null && srcDependency.getTargetResource().
                        getId().equals(resTarget.getId())) || resTarget.containsDependencyTo(srcDependency.getTargetResource())) {
                        return false;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean doDrop(Object[] source, Object target, int operation, int location)
    {
        Dependency srcDepend = (Dependency) source[0];
        AbstractOperation dragOp;
        if (target instanceof Dependency) {
            Dependency targetDepend = (Dependency) target;
            // Any operation other than DND.DROP_MOVE, including a link, is carried out as a copy.
            if (operation == DND.DROP_MOVE) {
                dragOp = new MoveElementOperation(srcDepend,
                                                  targetDepend, 
                                                  location);
            }
            else {
                dragOp = new CopyElementOperation(srcDepend,
                                                  targetDepend,
                                                  location);
            }
        }
        else if (target instanceof Resource) {
            if (operation == DND.DROP_MOVE) {
                dragOp = new MoveElementToParentOperation(
                        srcDepend,
                        target);
            }
            else {
                dragOp = new CopyOperation(srcDepend, target);
            }
        }
        else {
            // Any other target does nothing but is still reported as handled.
            return true;
        }
        UndoHistoryHelper.runWithProgress(dragOp);
        return true;
    }
}

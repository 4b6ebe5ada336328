/*
 * Drag source for a manifest tree viewer that drags only the first selected element. dragStart
 * asks that element's IEditOperations adapter whether it may be dragged. dragSetData wraps the
 * element in a one-entry IAdaptable array when the requested type is ManifestTransfer, the form
 * the drop adapter reads back.
 */
package com.melsavel.ui.views.manifest.dnd;

import com.melsavel.ui.dnd.ManifestTransfer;
import com.melsavel.ui.views.manifest.IEditOperations;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;

public final class ManifestDragSource extends DragSourceAdapter
{
    private final StructuredViewer viewer;

    public ManifestDragSource(StructuredViewer viewer)
    {
        this.viewer = viewer;
    }

    @Override
    public final void dragSetData(DragSourceEvent event)
    {
        IStructuredSelection ssel = (IStructuredSelection) viewer.getSelection();
        Object obj = ssel.getFirstElement();
        if (ManifestTransfer.getInstance().isSupportedType(event.dataType)) {
            event.data = new IAdaptable[] { (IAdaptable) obj };
        }
    }
    
    @Override
    public final void dragStart(DragSourceEvent event)
    {
        IStructuredSelection ssel = (IStructuredSelection) viewer.getSelection();
        Object obj = ssel.getFirstElement();
        if (obj instanceof IAdaptable) {
            IAdaptable adaptable = (IAdaptable) obj;
            IEditOperations ops =
                adaptable.getAdapter(IEditOperations.class);
            // An element with no IEditOperations adapter is always draggable, as is any element
            // that is not IAdaptable.
            event.doit = ops == null ? true : ops.canDrag(adaptable);   
        }
        else {
            event.doit = true;    
        }
    }
}

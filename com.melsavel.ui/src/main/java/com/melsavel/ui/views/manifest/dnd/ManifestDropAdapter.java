/*
 * Drop side of the manifest tree. It delegates both the validity check and the drop itself to the
 * IManifestViewDrop adapter of the first dragged element. The whole dragged array is passed along
 * with the target under the pointer, the operation and the location relative to that target.
 */
package com.melsavel.ui.views.manifest.dnd;

import com.melsavel.ui.dnd.ManifestTransfer;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerDropAdapter;
import org.eclipse.swt.dnd.TransferData;

public final class ManifestDropAdapter extends ViewerDropAdapter
{
    public ManifestDropAdapter(Viewer viewer)
    {
        super(viewer);
    }

    @Override
    public final boolean performDrop(Object data)
    {
        Object[] array = (Object[]) data;
        Object obj = array[0];
        if (obj instanceof IAdaptable) {
            IAdaptable adaptable = (IAdaptable) obj;
            IManifestViewDrop drop = adaptable.getAdapter(IManifestViewDrop.class);
            return drop.doDrop(array, getCurrentTarget(), getCurrentOperation(),
                    getCurrentLocation());
        }
        return false;
    }
    
    @Override
    public final boolean validateDrop(Object target, int operation, TransferData type)
    {
        // Drops onto empty space are refused before any transfer data is read.
        if (target == null) return false;
        if (ManifestTransfer.getInstance().isSupportedType(type)) {
            // The data is converted while the drag is still in progress so the dragged element's
            // own drop rules decide. No adapter, or empty data, means the drop is refused.
            Object[] data = (Object[]) ManifestTransfer.getInstance().nativeToJava(type);
            if (data != null && data.length > 0) {
                Object obj = data[0];
                if (obj instanceof IAdaptable) {
                    IAdaptable adaptable = (IAdaptable) obj;
                    IManifestViewDrop drop = adaptable.getAdapter(IManifestViewDrop.class);
                    if (drop != null) {
                        return drop.canDrop(data, target, operation, getCurrentLocation());
                    }
                }
            }
        }
        return false;
    }
}

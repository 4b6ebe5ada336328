package com.melsavel.ui.views.manifest.dnd;

/**
 * Checks and carries out a drop in the manifest view for one kind of dragged element. Callers are
 * expected to ask canDrop before doDrop. Implementations cast source[0] without checking it, so an
 * empty array or an element of the wrong type throws instead of returning false.
 */
public interface IManifestViewDrop
{
    /**
     * Returns whether this drop if valid in the current context
     * 
     * @param source   The dragged data; its first entry is the source IManifestElement
     * @param target   The target Object
     * @param operation One of <code>DND.DROP_MOVE</code>, <code>DND.DROP_COPY</code>, 
     * <code>DND.DROP_LINK</code>, <code>DND.DROP_NONE</code>, <code>DND.DROP_TARGET_MOVE</code>
     * @param location A constant indicating where the drop is occuring; it will have one of the values:
     * <code>ViewerDropAdapter.LOCATION_BEFORE</code>,
     * <code>ViewerDropAdapter.LOCATION_ON</code>,
     * <code>ViewerDropAdapter.LOCATION_AFTER</code>, or
     * <code>ViewerDropAdapter.LOCATION_NONE</code>.
     * @return Returns whether this drop if valid in the current context
     */
    public boolean canDrop(Object[] source, Object target, int operation, int location);
    
    /**
     * Performs the drop.
     * 
     * @param source   The dragged data; its first entry is the source IManifestElement
     * @param target   The target Object
     * @param operation One of <code>DND.DROP_MOVE</code>, <code>DND.DROP_COPY</code>, 
     * <code>DND.DROP_LINK</code>, <code>DND.DROP_NONE</code>, <code>DND.DROP_TARGET_MOVE</code>
     * @param location A constant indicating where the drop is occuring; it will have one of the values:
     * <code>ViewerDropAdapter.LOCATION_BEFORE</code>,
     * <code>ViewerDropAdapter.LOCATION_ON</code>,
     * <code>ViewerDropAdapter.LOCATION_AFTER</code>, or
     * <code>ViewerDropAdapter.LOCATION_NONE</code>.
     * @return whether the drop has been handled
     */
    public boolean doDrop(Object[] source, Object target, int operation, int location);
}

/*
 * Labels map info entries with the map info message, followed by the target objective id in
 * parentheses when one is set.
 */
package com.melsavel.ui.labels;

import com.melsavel.model.sequencing.MapInfo;
import com.melsavel.util.StringUtil;

/**
 * Label provider for the map info item.
 */
public final class MapInfoLabelProvider extends ImagePathLabelProvider {

    public MapInfoLabelProvider() {
        super("icons/node.gif");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getText(Object element) {

        MapInfo map = (MapInfo) element;

        StringBuilder s = new StringBuilder();
        s.append(com.melsavel.ui.Messages.map_info);
        // The parenthesised part is added only when StringUtil.isEmpty reports the id as not
        // empty. A target id of obj1 appends " (obj1)"; otherwise the bare message is returned.
        if (!StringUtil.isEmpty(map.getTargetObjectiveId())) {
            s.append(" (");
            s.append(map.getTargetObjectiveId());
            s.append(")");
        }

        return s.toString();
    }

    /**
    * {@inheritDoc}
    */
    public final String getTypeLabel(Object element) {
        return com.melsavel.ui.Messages.map_info;
    }

}

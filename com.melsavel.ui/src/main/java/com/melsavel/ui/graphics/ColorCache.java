package com.melsavel.ui.graphics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * Maintains a cache of colors.
 */
public final class ColorCache {

    /**
     * Keyed by RGB, which compares by value, so equal definitions share one Color.
     */
    protected Map<RGB, Color> colors = new HashMap<>(10);

    /**
     * Retrieve the color that has the given rgb definition.
     * 
     * @param rgb The model used to describe the color.
     * @return The color.
     */
    public final Color getColor(final RGB rgb) {

        Color color = this.colors.get(rgb);

        if (color == null) {
            // The color is created on the display of the calling thread.
            color = new Color(Display.getCurrent(), rgb);
            this.colors.put(rgb, color);
        }

        return color;
    }

    /**
     * dispose only frees the colors. clear also empties the map, so later getColor calls allocate
     * new ones.
     */
    public final void clear() {
        dispose();
        this.colors.clear();
    }

    /**
     * Dispose all allocated resources.
     */
    public final void dispose() {
        Iterator iter = this.colors.values().iterator();
        while (iter.hasNext()) {
            ((Color) iter.next()).dispose();
        }
    }
}

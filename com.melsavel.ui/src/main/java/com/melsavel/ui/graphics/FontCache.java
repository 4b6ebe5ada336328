package com.melsavel.ui.graphics;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Display;

/**
 * Maintains a cached list of fonts.
 *
 */
public final class FontCache {

    protected Map<List<FontData>, Font> fonts = new HashMap<>(10);

    /**
     * Retrieve the font that has the given font data definitions.
     * 
     * @param data The model used to describe the font.
     * @return The font.
     */
    public final Font getFont(final FontData data[]) {

        // a list, not the array: equal font data find the same font
        List<FontData> key = Arrays.asList(data);
        // The key is a view of the caller's array, so that array must not change after this call.
        Font font = this.fonts.get(key);

        if (font == null) {
            font = new Font(Display.getCurrent(), data);
            this.fonts.put(key, font);
        }

        return font;
    }

    public final Font getFontFromData(final FontData data) {
        // A single font data is wrapped in a one-element array, so it shares entries with getFont.
        return getFont(new FontData[] { data });
    }

    /**
     * dispose only frees the fonts. clear also empties the map, so later calls allocate new ones.
     */
    public final void clear() {
        dispose();
        this.fonts.clear();
    }

    /**
     * Dispose all allocated resources.
     */
    public final void dispose() {
        Iterator iter = this.fonts.values().iterator();
        while (iter.hasNext()) {
            ((Font) iter.next()).dispose();
        }
    }
}

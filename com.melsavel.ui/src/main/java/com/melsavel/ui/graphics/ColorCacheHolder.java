package com.melsavel.ui.graphics;

import java.util.HashMap;

/**
 * Has no fields, so instances carry no state.
 */
public final class ColorCacheHolder {

    public ColorCacheHolder() {
        // The map is created but never kept.
        new HashMap<>(10);
    }
}

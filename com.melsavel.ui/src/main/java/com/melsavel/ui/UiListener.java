package com.melsavel.ui;

import java.util.EventListener;

/**
 * Marker for all UI listeners.
 */
public interface UiListener extends EventListener {}

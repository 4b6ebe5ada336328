package com.melsavel.ui.actions;

/**
 * Defers construction of the element until it's requested by clients.
 */
public interface ElementFactory<T> {
  
  /**
   * Creates and returns new element.
   */
  T create();
}

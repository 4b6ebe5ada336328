package com.melsavel.ui;

/**
 * Looks up the current time in milliseconds.
 */
public interface PropertyLookup {

  /**
   * Implementations supply the clock reading; callers treat it as milliseconds.
   */
  long now();
}

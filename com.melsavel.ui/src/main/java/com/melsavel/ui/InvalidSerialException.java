package com.melsavel.ui;

/**
 * Thrown when a serial key is not valid.
 */
public final class InvalidSerialException extends Exception {

  /**
   * Fixed so that serialized instances stay readable when the class changes.
   */
  private static final long serialVersionUID = 3851905375183062791L;
}

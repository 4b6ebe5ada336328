package com.melsavel.ui;

/**
 * Finds the value of a system property.
 */
public interface SystemPropertyProvider {

  /**
   * Takes no property name, so each implementation decides which property it reads.
   */
  String findSystemProperty();
}

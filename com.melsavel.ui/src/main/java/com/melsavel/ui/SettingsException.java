/*
 * Exception that carries a SettingsRecord, so a catcher can read it back through getSettings; the
 * record is stored as passed.
 */
package com.melsavel.ui;

/**
 * Exception carrying a settings record.
 */
public final class SettingsException extends Exception {

  private static final long serialVersionUID = 7242624655149391318L;

  public SettingsException (SettingsRecord settings) {
    this.settings = settings;
  }
  
  public final SettingsRecord getSettings() {
    return settings;
  }
  
  private SettingsRecord settings;
}

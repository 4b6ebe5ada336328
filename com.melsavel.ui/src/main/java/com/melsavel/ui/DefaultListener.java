package com.melsavel.ui;

/**
 * Implemented as a default set of listeners intended to be overriden by
 * subclasses.
 */
public class DefaultListener implements UiListener {

  /**
   * Invoked when UI control is created.
   */
  public void onCreated() {}
  
  /**
   * Invoked when the manifest changes or is saved.
   */
  public void onChanged() {}
  
  /**
   * Sent after a non-null manifest is set, following onClosed.
   */
  public void onOpened() {}
  
  /**
   * Sent on every setManifest, even when no manifest was open.
   */
  public void onClosed() {}
}

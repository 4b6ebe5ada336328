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
   * Invoked when UI control is disposed.
   */
  public void onDisposed() {}
  
  public void onOpened() {}
  
  public void onClosed() {}
}

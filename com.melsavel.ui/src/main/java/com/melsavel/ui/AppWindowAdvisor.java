package com.melsavel.ui;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/**
 * Specifies initial settings and configuration of application's main window.
 */
public final class AppWindowAdvisor extends WorkbenchWindowAdvisor {

  public AppWindowAdvisor (IWorkbenchWindowConfigurer configurer) {
    super (configurer);
  }
  
  /**
   * Creates and returns ActionBarAdvisor of a particular instance.
   */
  public final ActionBarAdvisor createActionBarAdvisor (
      IActionBarConfigurer configurer) {
    return new AppActionBarAdvisor (configurer);
  }

  /**
   * Setup application's main window.
   */
  public final void preWindowOpen() {
    final IWorkbenchWindowConfigurer configurer = getWindowConfigurer();
    // The 600 by 400 size is set before opening; postWindowOpen then maximizes the shell, so this
    // is only the unmaximized size.
    configurer.setInitialSize (new Point (600, 400));
    configurer.setShowCoolBar (true);
    configurer.setShowStatusLine (true);
  }
  
  /**
   * Maximize main application's window as a post open task.
   */
  public final void postWindowOpen() {
    // The shell exists only once the window is open, so maximizing is done here rather than in
    // preWindowOpen.
    final Shell shell = getWindowConfigurer().getWindow().getShell();
    shell.setMaximized (true);
  }
}

package com.melsavel.ui;

import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferenceConstants;
import org.eclipse.ui.PlatformUI;

/**
 * The application com.melsavel.ui.application: runs the workbench.
 */
public final class Application implements IApplication {

  public final Object start (IApplicationContext context) {
    final Display display = PlatformUI.createDisplay();
    // the key bindings of the application's scheme take over the default ones
    PlatformUI.getPreferenceStore().setDefault (
        IWorkbenchPreferenceConstants.KEY_CONFIGURATION_ID, "com.melsavel.ui.scheme");
    // The display is disposed however the workbench run ends.
    try {
      final int code = PlatformUI.createAndRunWorkbench (display,
          new AppWorkbenchAdvisor());
      // RETURN_RESTART becomes EXIT_RESTART, so the platform starts the application again.
      return code == PlatformUI.RETURN_RESTART ? EXIT_RESTART : EXIT_OK;
    }
    finally {
      display.dispose();
    }
  }

  public final void stop() {
    // There is nothing to close when the workbench never started or has already ended.
    if (!PlatformUI.isWorkbenchRunning())
      return;
    final IWorkbench workbench = PlatformUI.getWorkbench();
    final Display display = workbench.getDisplay();
    // close must run on the UI thread, and syncExec makes stop wait for it.
    display.syncExec (new Runnable() {
      public final void run() {
        if (!display.isDisposed())
          workbench.close();
      }
    });
  }
}

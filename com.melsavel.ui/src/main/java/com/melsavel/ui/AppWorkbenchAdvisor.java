/*
 * Drives the workbench lifecycle. It creates the main window's advisor, names the perspective
 * opened first and initializes the manifest facade before startup. On shutdown it asks the user
 * about unsaved manifest changes, then disposes the product info provider and clears the current
 * manifest.
 */
package com.melsavel.ui;

import com.melsavel.ui.actions.SaveManifestAction;
import com.melsavel.ui.recycle.ProductInfoProvider;
import com.melsavel.xmlbridge.ManifestFacade;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/**
 * Configures and specifies additional properties of the application's
 * workbench.
 */
public final class AppWorkbenchAdvisor extends WorkbenchAdvisor {

  /**
   * Returns window advisor of particular class.
   */
  public final WorkbenchWindowAdvisor createWorkbenchWindowAdvisor (
      IWorkbenchWindowConfigurer configurer) {
    return new AppWindowAdvisor (configurer);
  }

  /**
   * Returns unique identifier of the application's default perspective.
   */
  public final String getInitialWindowPerspectiveId() {
    return "com.melsavel.ui.perspective";
  }
  
  /**
   * Pre-shutdown method.
   */
  public final boolean preShutdown() {
    // Only a modified manifest in the shared controller triggers the prompt; otherwise shutdown
    // goes ahead without asking.
    if (ManifestController.getInstance().isModified()) {
      final Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
          .getShell();
      final MessageBox msgBox = new MessageBox (shell, SWT.YES | SWT.NO
          | SWT.CANCEL | SWT.ICON_QUESTION);
      msgBox.setText (Messages.unsaved_changes);
      msgBox.setMessage (Messages.save_unsaved_changes_question);
      int decision = msgBox.open();
      if (decision == SWT.YES) {
        SaveManifestAction saveAction = new SaveManifestAction();
        // The save runs before true is returned, so shutdown continues once the save action
        // finishes; NO falls through to true without saving.
        saveAction.run();
      }
      else {
        // Returning false vetoes the shutdown and keeps the workbench open.
        if (decision == SWT.CANCEL)
          return false;
      }
    }
    return true;
  }

  /**
   * Post-shutdown method.
   */
  public final void postShutdown() {
    ProductInfoProvider.getInstance().dispose();
    // Passing null leaves the controller with no current manifest once the workbench has closed.
    ManifestController.getInstance().setManifest (null);
  }
  
  /**
   * Pre-startup method.
   */
  public final void preStartup() {
    // Runs before any window opens, so the facade is set up before open actions load manifests.
    ManifestFacade.initialize();
  }
}

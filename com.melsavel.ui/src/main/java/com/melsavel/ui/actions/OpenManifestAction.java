/*
 * Action that replaces the current manifest with one the user picks. It offers to save unsaved
 * changes, asks for an imsmanifest.xml file and checks that the file exists. It then loads the
 * file in a forked progress runnable and hands the result to the shared ManifestController.
 * Dialogs run on the UI thread, while the loader first waits for running manifest jobs to finish.
 * Any load failure is shown as an invalid-format error and logged.
 */
package com.melsavel.ui.actions;

import com.melsavel.model.Manifest;
import com.melsavel.ui.MelsaVelUI;
import com.melsavel.ui.Messages;
import com.melsavel.ui.ManifestController;
import com.melsavel.util.ErrorLogger;
import com.melsavel.xmlbridge.ManifestFacade;

import java.io.File;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.jobs.IJobManager;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Action for opening an existing manifest.
 */
public final class OpenManifestAction extends Action {
  
  /**
   * Creates the action.
   * @param window instance of currently active window.
   */
  public OpenManifestAction (IWorkbenchWindow window) {
    super (Messages.open_manifest,
        MelsaVelUI.getImageDescriptor ("icons/open_manifest.gif"));
    this.window = window;
    // Using the same string as the action id and the command definition id ties key bindings for
    // that command to this action.
    setId ("com.melsavel.ui.openManifest");
    setActionDefinitionId ("com.melsavel.ui.openManifest");  
  }
  
  /**
   * Opens new manifest.
   */
  public final void run() {    
    // Checks if there is already manifest open with unsaved changes.
    if (ManifestController.getInstance().isModified()) {
      final MessageBox msgBox = new MessageBox (window.getShell(), SWT.YES
          | SWT.NO | SWT.CANCEL | SWT.ICON_QUESTION);
      msgBox.setText (Messages.unsaved_changes);
      msgBox.setMessage (Messages.save_unsaved_changes_question);
      int decision = msgBox.open();
      // YES saves before continuing, NO continues without saving, and CANCEL ends the action
      // before the file dialog opens.
      if (decision == SWT.YES) {
        SaveManifestAction saveAction = new SaveManifestAction();
        saveAction.run();
      }
      else {
        if (decision == SWT.CANCEL)
          return;
      }
    }

    // Opens an open file dialog to retrieve a valid manifest from the user.
    final FileDialog openFileDialog =
      new FileDialog (window.getShell(), SWT.OPEN);
    openFileDialog.setFilterExtensions (new String [] { "imsmanifest.xml" });
    openFileDialog.setFilterNames (new String [] { Messages.manifest_files });
    openFileDialog.setFileName ("imsmanifest.xml");
    // open returns null when the user dismisses the dialog, which ends the action without a
    // message.
    final String filename = openFileDialog.open();
    if (filename == null)
      return;
    
    // Checks if file exists. If not, displays a warning to the user.
    final File file = new File (filename);
    // For a missing file the error names only the file, not its directory.
    if (!file.exists()) {
      final MessageBox msgBox = new MessageBox (window.getShell(),
        SWT.ICON_ERROR);
      msgBox.setText (Messages.open_manifest);
      msgBox.setMessage (NLS.bind (Messages.the_file_0_cant_be_found, 
        file.getName()));
      msgBox.open();
      return;
    }
    
    // The arguments fork the runnable off the UI thread and make it non-cancelable; run returns
    // after the runnable has finished.
    try {
      // Runs the parsing of the manifest file with a progress monitor.
      PlatformUI.getWorkbench().getActiveWorkbenchWindow().run (
        true, false, new IRunnableWithProgress() {
          
          public final void run (IProgressMonitor monitor)
              throws InvocationTargetException, InterruptedException {
            // Waits for running manifest jobs to finish.
            final IJobManager jobManager = Job.getJobManager();
            // Joining the job family first keeps this load from overlapping manifest jobs that are
            // still running.
            jobManager.join (ManifestFacade.JOB_FAMILY, monitor);
            monitor.beginTask (Messages.opening_manifest_elipsis,
                IProgressMonitor.UNKNOWN);
            final ManifestFacade facade = new ManifestFacade();
            try {
              // Open manifest file and refresh manifest view.
              Display.getDefault().asyncExec (new Runnable() {
                public final void run() {
                  try {
                    final IWorkbenchPage page = window .getActivePage();
                    page.showView ("com.melsavel.ui.views.manifest");
                  }
                  catch (Exception e) {
                    e.printStackTrace();
                  }
                }
              });
              final Manifest manifest = facade.load (filename);
              // The controller gets the manifest only after a successful load, so a parse failure
              // leaves the current manifest in place.
              ManifestController.getInstance().setManifest (manifest);
            }
            catch (Exception e) {
              // Wrapping the failure lets the outer catch unwrap it with getTargetException for
              // logging.
              throw new InvocationTargetException (e);
            }
            finally {
              monitor.done();
            }
          }
        });
    }
    catch (InvocationTargetException e) {
      MessageDialog.openError (window.getShell(),
          Messages.open_manifest,
          Messages.cant_open_file_invalid_file_format);
      ErrorLogger.log (e.getTargetException(), "com.melsavel.ui");
    }
    catch (Exception e) {
      MessageDialog.openError (window.getShell(),
          Messages.open_manifest,
          Messages.cant_open_file_invalid_file_format);
      ErrorLogger.log (e, "com.melsavel.ui");
    }
  }
  
  private final IWorkbenchWindow window;
}

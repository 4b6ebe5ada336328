package com.melsavel.ui.actions;

import com.melsavel.model.ResourceLocation;
import com.melsavel.model.HrefResolver;
import com.melsavel.model.IdProvider;
import com.melsavel.model.Item;
import com.melsavel.model.ItemContainer;
import com.melsavel.model.Manifest;
import com.melsavel.model.Organization;
import com.melsavel.model.Resource;
import com.melsavel.ui.MelsaVelUI;
import com.melsavel.ui.Messages;
import com.melsavel.ui.operations.AddElementOperation;
import com.melsavel.ui.operations.CompositeOperation;
import com.melsavel.ui.operations.CreateStandaloneFileOperation;
import com.melsavel.ui.operations.FileCopyToPath;
import com.melsavel.ui.operations.UndoHistoryHelper;
import com.melsavel.util.ErrorLogger;
import com.melsavel.util.FileNameUtil;
import com.melsavel.xmlbridge.ManifestFacade;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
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
 * Aggregates opened manifest with the file selected from the open file dialog.
 * Aggregate is executed as a sub-manifest creation with all elements coming
 * from the target root manifest.
 */
public final class AggregateAction extends Action {
  
  /**
   * Creates the action.
   */
  public AggregateAction (Manifest manifest) {
    super ("Aggregate...",
        MelsaVelUI.getImageDescriptor ("icons/manifest.gif"));
    this.manifest = manifest;
  }
  
  /**
   * Opens an open file dialog and aggregates the manifest with the one
   * specified by the user.
   */
  @Override
  public final void run() {    
    final IWorkbenchWindow window =
      PlatformUI.getWorkbench().getActiveWorkbenchWindow();

    // Opens an open file dialog to retrieve a valid manifest from the user.
    final FileDialog openFileDialog =
      new FileDialog (window.getShell(), SWT.OPEN);
    // The filter is the exact file name, so only files named imsmanifest.xml show by default.
    openFileDialog.setFilterExtensions (new String [] { "imsmanifest.xml" });
    openFileDialog.setFilterNames (new String [] { Messages.manifest_files });
    openFileDialog.setFileName ("imsmanifest.xml");
    final String filename = openFileDialog.open();
    if (filename == null)
      return;
    
    // Checks if file exists. If not, displays a warning to the user.
    final File file = new File (filename);
    // A name typed into the dialog may not exist.
    if (!file.exists()) {
      final MessageBox msgBox = new MessageBox (window.getShell(),
        SWT.ICON_ERROR);
      msgBox.setText ("Aggregate");
      msgBox.setMessage (NLS.bind (Messages.the_file_0_cant_be_found, 
        file.getName()));
      msgBox.open();
      return;
    }
    
    // Compares the path strings as given, so only an identical path string is refused.
    if (manifest.getFilename().equals (filename)) {
      final MessageBox msgBox = new MessageBox (window.getShell(),
          SWT.ICON_INFORMATION);
      msgBox.setText ("Aggregate");
      msgBox.setMessage ("Can't aggregate with the same manifest!");
      msgBox.open();
      return;
    }
    
    try {
      // Runs the aggregation of the manifest file with a progress monitor.
      PlatformUI.getWorkbench().getActiveWorkbenchWindow().run (
        true, false, new IRunnableWithProgress() {
          
          // Runs forked (first argument true) and not cancelable. UI work from here must go
          // through the Display.
          public final void run (IProgressMonitor monitor)
              throws InvocationTargetException, InterruptedException {
            monitor.beginTask ("Aggregating manifest...",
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
              
              // Loads target manifest.
              final Manifest manifest = facade.load (filename);
              // Creates operation and delagates it for execution.
              final CompositeOperation op = new CompositeOperation ("Aggregate");
              // IDs are reassigned and file copies queued before the sub-manifest is added, so the
              // copies come first in the composite. The loaded manifest is not yet attached while
              // its IDs change.
              aggregateInto (manifest, op);
              // The local manifest is the loaded one. AggregateAction.this.manifest is the open
              // manifest that receives it.
              op.add (new AddElementOperation (
                AggregateAction.this.manifest, manifest));
              // Copies and the addition form one composite, so a single undo reverts the whole
              // aggregation.
              UndoHistoryHelper.execute (op, monitor);
            }
            catch (Exception e) {
              // Handled outside the runnable, which shows the error and logs the target exception.
              throw new InvocationTargetException (e);
            }
            finally {
              // Always ends the task, even on failure.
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
      // Other failures, such as an interrupted run, get the same message.
      MessageDialog.openError (window.getShell(),
          Messages.open_manifest,
          Messages.cant_open_file_invalid_file_format);
      ErrorLogger.log (e, "com.melsavel.ui");
    }
  }
  
  /**
   * Aggregates passed in manifest with the manifest specified in this action.
   * This will take all content of the passed in manifest and make is
   * accessible from the opened manifest.
   */
  private void aggregateInto (Manifest manifest, CompositeOperation op) {
    // Creates a uniquely named sub-manifest directory.
    final String subDir = FileNameUtil.getUniqueFileName (
        "submanifest", "", this.manifest.getResolvedBase());
    // The resolved base is used as a prefix, so a base "/course/" plus a subDir "submanifest"
    // gives "/course/submanifest".
    final String path = this.manifest.getResolvedBase() + subDir;
    final File dir = new File (path);
    dir.mkdir();
    
    // The normalized folder plus '/' is the prefix for every copied file path.
    final String normalizedDir = HrefResolver.normalize (path);
    // Keeps track of all consumed identifiers.
    List<String> consumedIds = new ArrayList<String> (100);
    // Reassign manifest identifiers and copy all required files.
    reassignManifestIds (manifest,
        this.manifest.getRootManifest().getIdProvider(),
        normalizedDir + '/', consumedIds, op);

    // The base is set only after the copies are planned. The destination paths come from hrefs
    // resolved against the loaded manifest's own base.
    manifest.setBase (subDir + '/');
  }
  
  /**
   * Reassigns unique identifiers for all manifest elements, using the
   * identifier provider.
   */
  private void reassignManifestIds (Manifest manifest, IdProvider idProvider,
      String dir, List<String> consumedIds, CompositeOperation op) {
    // Manifest root identifier assignment.
    final String manId = idProvider.createUniqueId (manifest.getId(), consumedIds);
    // Every new ID goes into consumedIds at once, so later createUniqueId calls in this pass
    // cannot return it again.
    consumedIds.add (manId);
    // Order is the manifest, then its organizations and items, then its resources, then nested
    // sub-manifests. They all share one ID list and one target folder.
    manifest.setId (manId);
    
    // Assign unique identifiers for all organization and item elements.
    for (Organization organization : manifest.getOrganizations().getOrganizations())
      reassignContainerIds (organization, idProvider, dir, consumedIds, op);
    
    // Assign unique identifiers for all resouces and all resource files.
    for (Resource resource : manifest.getResources().getResources())
      copyResourceFiles (resource, idProvider, dir, consumedIds, op);
    
    // Recursively reassign manifest identifiers for all sub-manifests.
    for (Manifest submanifest : manifest.getSubmanifests())
      reassignManifestIds (submanifest, idProvider, dir, consumedIds, op);
  }
  
  /**
   * Reassign unique identifiers for all items in the specified container.
   */
  private void reassignContainerIds (ItemContainer<?> container,
      IdProvider idProvider, String dir, List<String> consumedIds,
      CompositeOperation op) {
    // Item and organization child item identifier assignment.
    final String itemId = idProvider.createUniqueId (container.getId(), consumedIds);
    // Organizations and items share the same list, so IDs stay unique across both kinds.
    consumedIds.add (itemId);
    container.setId (itemId);
    
    // Recursively reassign identifiers for all child items.
    for (Item item : container.getItems())
      reassignContainerIds (item, idProvider, dir, consumedIds, op);
  }
  
  /**
   * Gives the resource a new unique ID and queues copies of its files into the sub-manifest
   * folder.
   */
  private static void copyResourceFiles (Resource resource,
      IdProvider idProvider, String dir, List<String> consumedIds,
      CompositeOperation op) {
    // Resource files identifiers and files copying (if required).
    final String resourceId = idProvider.createUniqueId (resource.getId(), consumedIds);
    consumedIds.add (resourceId);
    resource.setId (resourceId);
    
    for (com.melsavel.model.File file : resource.getFiles()) {
      // Only files found on disk are copied. Others keep their href as it is.
      if (file.getHrefLocation() != ResourceLocation.FOUND)
        continue;
      // relative to the manifest's folder, which the sub-manifest's base replaces
      final String dest = HrefResolver.relativize (file.getResolvedHref(),
          file.getRootManifest().getResolvedBase(), 
          file.getRootManifest().getResolvedBase());
      final String path = dir + dest;
      // A destination that already exists is not copied again, for example one file shared by
      // several resources.
      if (new File (path).exists())
        continue;
      // Parent folders are created now so the queued copy can write to the path.
      new File (path).getParentFile().mkdirs();
      final FileCopyToPath req = new FileCopyToPath (file.getResolvedHref(),
          dir + dest);
      // The copy is only queued. It runs when the composite operation executes.
      final CreateStandaloneFileOperation fileOp = new CreateStandaloneFileOperation (req);
      op.add (fileOp);
    }
  }
  
  /** Manifest instance used for aggregation. */
  private final Manifest manifest;
}

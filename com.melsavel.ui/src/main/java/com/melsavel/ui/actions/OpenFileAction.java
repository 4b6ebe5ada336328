package com.melsavel.ui.actions;

import com.melsavel.model.File;
import com.melsavel.model.ResourceLocation;
import com.melsavel.ui.editors.FileEditorInput;
import com.melsavel.util.ErrorLogger;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Opens file when selected.
 */
public final class OpenFileAction extends Action {
  
  /**
   * Creates the action.
   */
  public OpenFileAction (File file) {
    // editorId is chosen once here, and run() always opens with that choice.
    super ("Open");
    this.file = file;
    final ResourceLocation location = file.getHrefLocation();
    // For a found file, the registered default editor comes first, then the system external
    // editor.
    if (location == ResourceLocation.FOUND) {
      final IEditorRegistry registry =
        PlatformUI.getWorkbench().getEditorRegistry();
      // Checks if default editor is registered for file's extension.
      final IEditorDescriptor descriptor =
        registry.getDefaultEditor (file.getResolvedHref());
      if (descriptor != null) {
        editorId = descriptor.getId();
        return;
      }
      // Checks if a system external editor is available for the file.
      // If so, allows opening by that editor.
      if (registry.isSystemExternalEditorAvailable (
          file.getResolvedHref())) {
        editorId = IEditorRegistry.SYSTEM_EXTERNAL_EDITOR_ID;
        return;
      }
    }
    else if (location == ResourceLocation.REMOTE) {
      // Remote files always go to the web editor, whatever their extension.
      editorId = "com.melsavel.ui.editors.WebEditor";
      return;
    }
    // Reached only when no editor was chosen, so editorId stays null.
    setEnabled (false);
  }
  
  /**
   * Checks if opened file is registered in the system and opened with the
   * system editor.
   */
  public final boolean isSystemEditor() {
    // Call only on an enabled action, because editorId is null otherwise.
    return editorId.equals (IEditorRegistry.SYSTEM_EXTERNAL_EDITOR_ID);
  }
  
  /**
   * Opens file in the editor chosen for it.
   */
  public final void run() {
    final IWorkbenchWindow window =
      PlatformUI.getWorkbench().getActiveWorkbenchWindow();
    final IWorkbenchPage page = window.getActivePage();
    try {
      final FileEditorInput input = new FileEditorInput (file);
      page.openEditor (input, editorId);
    }
    catch (PartInitException e) {
      // Opens editor failed for some reason.
      // Displays error log information to the user.
      ErrorLogger.log (e, "com.melsavel.ui");
    }
  }
  
  private String editorId;
  private File file;
}

package com.melsavel.ui.actions;

import com.melsavel.ui.MelsaVelUI;
import com.melsavel.ui.views.manifest.ManifestView;
import com.melsavel.util.ErrorLogger;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * Action that reveals the target manifest node in the active manifest view.
 */
public final class GoToAction extends Action {

  /**
   * Creates the action with the specified name, image and the target element.
   * @param text action's caption.
   * @param toGoTo object that action traverses to.
   */
  public GoToAction (String text, Object toGoTo) {
    super (text, MelsaVelUI.getImageDescriptor ("icons/goto.gif"));
    setDisabledImageDescriptor (
        MelsaVelUI.getImageDescriptor ("icons/goto_disabled.gif"));
    this.target = toGoTo;

    // Without a target the action stays disabled and shows the disabled icon.
    setEnabled (target != null);
  }

  /**
   * Shows target manifest node in the active manifest view.
   */
  public final void run() {
    try {
      final IWorkbenchWindow window =
        PlatformUI.getWorkbench().getActiveWorkbenchWindow();
      final IWorkbenchPage page = window.getActivePage();
      // showView opens the view if needed and activates it. The cast holds only while this ID maps
      // to ManifestView.
      final ManifestView view = (ManifestView) page.showView (
          "com.melsavel.ui.views.manifest");
      view.reveal (target);
    }
    catch (PartInitException e) {
      // A view that cannot be created is only logged, and nothing is revealed.
      ErrorLogger.log (e, "com.melsavel.ui");
    }
  }
  
  private Object target;
}

package com.melsavel.ui;

import com.melsavel.ui.actions.NewManifestAction;
import com.melsavel.ui.actions.OpenManifestAction;
import com.melsavel.ui.actions.PreviewContentPackageAction;
import com.melsavel.ui.actions.SaveContentAggregationAction;
import com.melsavel.ui.actions.SaveManifestAction;
import com.melsavel.ui.operations.RefreshingOperation;
import com.melsavel.ui.operations.UndoHistoryHelper;

import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.IOperationHistoryListener;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.commands.operations.OperationHistoryEvent;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ContributionItemFactory;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.part.IPage;
import org.eclipse.ui.views.properties.PropertySheet;
import org.eclipse.ui.views.properties.PropertySheetPage;

/**
 * Fills the menus and the tool bar of the main window with the window's
 * actions.
 */
public final class AppActionBarAdvisor extends ActionBarAdvisor {

  public AppActionBarAdvisor (IActionBarConfigurer configurer) {
    super (configurer);
  }

  /**
   * Registered actions get their command keys bound and are disposed with the advisor.
   */
  protected final void makeActions (IWorkbenchWindow window) {
    this.window = window;
    newManifestAction = new NewManifestAction();
    openManifestAction = new OpenManifestAction (window);
    saveManifestAction = new SaveManifestAction();
    saveAction = ActionFactory.SAVE.create (window);
    saveContentAggregationAction = new SaveContentAggregationAction();
    previewContentPackageAction = new PreviewContentPackageAction();
    undoAction = new HistoryAction (ActionFactory.UNDO, true);
    redoAction = new HistoryAction (ActionFactory.REDO, false);
    exitAction = ActionFactory.QUIT.create (window);
    preferencesAction = ActionFactory.PREFERENCES.create (window);
    aboutAction = ActionFactory.ABOUT.create (window);
    register (newManifestAction);
    register (openManifestAction);
    register (saveManifestAction);
    register (saveAction);
    register (saveContentAggregationAction);
    register (previewContentPackageAction);
    register (undoAction);
    register (redoAction);
    register (exitAction);
    register (preferencesAction);
    register (aboutAction);
    // the views' cut, copy, paste and delete handlers get their keys
    final ActionFactory[] edits = {ActionFactory.CUT, ActionFactory.COPY,
        ActionFactory.PASTE, ActionFactory.DELETE};
    // editActions has exactly four slots, one per entry of edits; changing one means changing the
    // other.
    for (int i = 0; i < edits.length; i++)
      register (editActions[i] = edits[i].create (window));
    history.addOperationHistoryListener (historyListener);
    // Sets the initial text and enablement before the first history event arrives.
    updateHistoryActions();
  }

  protected final void fillMenuBar (IMenuManager menuBar) {
    final MenuManager fileMenu = new MenuManager ("&File",
        IWorkbenchActionConstants.M_FILE);
    fileMenu.add (newManifestAction);
    fileMenu.add (openManifestAction);
    fileMenu.add (saveManifestAction);
    fileMenu.add (saveAction);
    fileMenu.add (new Separator());
    fileMenu.add (saveContentAggregationAction);
    fileMenu.add (previewContentPackageAction);
    // The MB_ADDITIONS markers are the places where other contributions insert their items.
    fileMenu.add (new GroupMarker (IWorkbenchActionConstants.MB_ADDITIONS));
    fileMenu.add (new Separator());
    fileMenu.add (exitAction);

    final MenuManager editMenu = new MenuManager ("&Edit",
        IWorkbenchActionConstants.M_EDIT);
    editMenu.add (undoAction);
    editMenu.add (redoAction);
    editMenu.add (new Separator());
    for (final IAction action : editActions)
      editMenu.add (action);
    editMenu.add (new GroupMarker (IWorkbenchActionConstants.MB_ADDITIONS));

    final MenuManager windowMenu = new MenuManager ("&Window",
        IWorkbenchActionConstants.M_WINDOW);
    final MenuManager viewsMenu = new MenuManager ("Show &View");
    viewsMenu.add (ContributionItemFactory.VIEWS_SHORTLIST.create (window));
    windowMenu.add (viewsMenu);
    windowMenu.add (new GroupMarker (IWorkbenchActionConstants.MB_ADDITIONS));
    windowMenu.add (new Separator());
    windowMenu.add (preferencesAction);

    final MenuManager helpMenu = new MenuManager ("&Help",
        IWorkbenchActionConstants.M_HELP);
    helpMenu.add (new GroupMarker (IWorkbenchActionConstants.MB_ADDITIONS));
    helpMenu.add (new Separator());
    helpMenu.add (aboutAction);

    menuBar.add (fileMenu);
    menuBar.add (editMenu);
    menuBar.add (new GroupMarker (IWorkbenchActionConstants.MB_ADDITIONS));
    menuBar.add (windowMenu);
    menuBar.add (helpMenu);
  }

  protected final void fillCoolBar (ICoolBarManager coolBar) {
    final IToolBarManager toolBar = new ToolBarManager (SWT.FLAT | SWT.RIGHT);
    toolBar.add (newManifestAction);
    toolBar.add (openManifestAction);
    toolBar.add (saveManifestAction);
    toolBar.add (new Separator());
    toolBar.add (saveContentAggregationAction);
    toolBar.add (previewContentPackageAction);
    coolBar.add (toolBar);
  }

  public final void dispose() {
    // The history outlives this advisor, so the listener must be removed here.
    history.removeOperationHistoryListener (historyListener);
    super.dispose();
  }

  /**
   * Enables undo and redo when the history holds a manifest operation to undo
   * or redo, and names that operation.
   */
  private void updateHistoryActions() {
    // The global context matches every operation in the history; update then keeps only the
    // manifest ones.
    update (undoAction, "&Undo",
        history.getUndoHistory (IOperationHistory.GLOBAL_UNDO_CONTEXT));
    update (redoAction, "&Redo",
        history.getRedoHistory (IOperationHistory.GLOBAL_UNDO_CONTEXT));
  }

  private static void update (Action action, String text,
      IUndoableOperation[] operations) {
    IUndoableOperation last = null;
    // Only RefreshingOperations count: others neither enable the action nor name it. The last one
    // in the array is kept, so a label "Delete" gives "&Undo Delete".
    for (IUndoableOperation operation : operations)
      if (operation instanceof RefreshingOperation)
        last = operation;
    action.setEnabled (last != null);
    action.setText (last == null ? text : text + " " + last.getLabel());
  }

  /**
   * Undoes or redoes the last operation on the manifest.
   */
  private static final class HistoryAction extends Action {

    /**
     * The standard ids and command ids let the usual undo and redo keys run these actions.
     */
    HistoryAction (ActionFactory factory, boolean undo) {
      setId (factory.getId());
      setActionDefinitionId (factory.getCommandId());
      this.undo = undo;
    }

    public final void run() {
      if (undo)
        UndoHistoryHelper.undoLast();
      else
        UndoHistoryHelper.redoLast();
      // the Properties view shows the values put back
      final IWorkbenchPage page =
        PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
      // page is null when no page is open, and findView never creates the view, so a closed
      // Properties view is left alone.
      final IViewPart view =
        page == null ? null : page.findView (IPageLayout.ID_PROP_SHEET);
      final IPage current = view instanceof PropertySheet
        ? ((PropertySheet) view).getCurrentPage() : null;
      // Only the default property sheet page is refreshed.
      if (current instanceof PropertySheetPage)
        ((PropertySheetPage) current).refresh();
    }

    private final boolean undo;
  }

  /**
   * The platform's shared history, listened to from makeActions until dispose.
   */
  private final IOperationHistory history =
    OperationHistoryFactory.getOperationHistory();

  private final IOperationHistoryListener historyListener =
    new IOperationHistoryListener() {
      public final void historyNotification (OperationHistoryEvent event) {
        // History events can come from any thread, so the actions are updated later, on the UI
        // thread.
        Display.getDefault().asyncExec (new Runnable() {
          public final void run() {
            updateHistoryActions();
          }
        });
      }
    };

  private IWorkbenchWindow window;
  private Action newManifestAction;
  private Action openManifestAction;
  private Action saveManifestAction;
  private Action saveContentAggregationAction;
  private Action previewContentPackageAction;
  private Action undoAction;
  private Action redoAction;
  private final IAction[] editActions = new IAction[4];
  private IAction saveAction;
  private IAction exitAction;
  private IAction preferencesAction;
  private IAction aboutAction;
}

package com.melsavel.ui.views.manifest;

import java.util.ArrayList;
import java.util.List;

import com.melsavel.model.File;
import com.melsavel.model.IManifestElement;
import com.melsavel.model.Manifest;
import com.melsavel.model.events.ManifestChildEvent;
import com.melsavel.ui.DefaultListener;
import com.melsavel.ui.ManifestController;
import com.melsavel.ui.Messages;
import com.melsavel.ui.actions.CollapseAllAction;
import com.melsavel.ui.actions.CopyHrefAction;
import com.melsavel.ui.actions.EditElementAction;
import com.melsavel.ui.actions.ExpandAllAction;
import com.melsavel.ui.dnd.ManifestTransfer;
import com.melsavel.ui.help.ClassHelpProvider;
import com.melsavel.ui.help.HelpProvider;
import com.melsavel.ui.labels.ManifestElementLabels;
import com.melsavel.ui.operations.DeleteOperation;
import com.melsavel.ui.operations.UndoHistoryHelper;
import com.melsavel.ui.views.manifest.dnd.ManifestDragSource;
import com.melsavel.ui.views.manifest.dnd.ManifestDropAdapter;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.core.runtime.Adapters;
import org.eclipse.help.HelpSystem;
import org.eclipse.help.IContext;
import org.eclipse.help.IContextProvider;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.DecoratingLabelProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ActionGroup;
import org.eclipse.ui.part.ViewPart;

/**
 * The tree of the open manifest. Each element is shown, sorted, given its context
 * menu, its drops, its double click and its help by the adapters it has.
 */
public final class ManifestView extends ViewPart implements PropertyChangeListener, IContextProvider {

	/**
	 * Help for the view itself. It is also the fallback when the selected element gives no
	 * context.
	 */
	private static final String HELP_CONTEXT = "com.melsavel.ui.manifest_view_context"; //$NON-NLS-1$

	private TreeViewer viewer;

	private Manifest manifest;

	private Clipboard clipboard;

	/**
	 * Filled in EditElementAction.Kind order. The global handlers bind indices 0, 1 and 2 to Cut,
	 * Copy and Paste, so that order must match.
	 */
	private final List<EditElementAction> editActions = new ArrayList<EditElementAction>();

	/**
	 * Follows the controller, so the tree shows the open manifest, or nothing once it is closed.
	 */
	private final DefaultListener controllerListener = new DefaultListener() {
		public void onOpened() {
			setManifest(ManifestController.getInstance().getManifest());
		}

		public void onClosed() {
			setManifest(null);
		}
	};

	private final Action deleteAction = new Action() {
		public void run() {
			Object element = getSelectedElement();
			IEditOperations ops = Adapters.adapt(element, IEditOperations.class);
			// IEditOperations wins when present. Otherwise the element may adapt straight to a
			// DeleteOperation. With neither adapter, Delete does nothing.
			DeleteOperation<?> op = ops != null ? ops.createDeleteOperation(element)
					: Adapters.adapt(element, DeleteOperation.class);
			if (op != null)
				UndoHistoryHelper.runWithProgress(op);
		}
	};

	public static String getRegistrationFileName() {
		return "registration.dat"; //$NON-NLS-1$
	}

	public void createPartControl(Composite parent) {
		viewer = new TreeViewer(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL);
		// Hash lookup lets refresh(source) and update(source) find an element's tree item quickly.
		// Elements then need consistent equals and hashCode.
		viewer.setUseHashlookup(true);
		viewer.setContentProvider(new ElementContentProvider());
		viewer.setLabelProvider(new DecoratingLabelProvider(new ElementLabelProvider(),
				PlatformUI.getWorkbench().getDecoratorManager().getLabelDecorator()));
		viewer.setComparator(new ManifestSorter());
		getSite().setSelectionProvider(viewer);

		createContextMenu();
		viewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				Object element = getSelectedElement();
				IManifestViewDoubleClickHandler handler = Adapters.adapt(element, IManifestViewDoubleClickHandler.class);
				if (handler != null)
					handler.handleDoubleClick(viewer, element);
				else if (element != null)
					viewer.setExpandedState(element, !viewer.getExpandedState(element));
			}
		});

		// The same transfer type is used for both drag and drop, so elements can only be dropped
		// within this kind of view.
		Transfer[] transfers = new Transfer[] { ManifestTransfer.getInstance() };
		viewer.addDragSupport(DND.DROP_MOVE | DND.DROP_COPY, transfers, new ManifestDragSource(viewer));
		((DragSource) viewer.getControl().getData(DND.DRAG_SOURCE_KEY)).addDragListener(new DragSourceAdapter() {
			public void dragStart(DragSourceEvent event) {
				// The selection is stored in the transfer when the drag starts, so the drop side
				// can read those elements. addDragSupport registers the DragSource under
				// DRAG_SOURCE_KEY, which is how this second listener is attached.
				ManifestTransfer.getInstance().setElements(viewer.getStructuredSelection().toArray());
			}
		});
		viewer.addDropSupport(DND.DROP_MOVE | DND.DROP_COPY, transfers, new ManifestDropAdapter(viewer));

		deleteAction.setImageDescriptor(PlatformUI.getWorkbench().getSharedImages()
				.getImageDescriptor(ISharedImages.IMG_TOOL_DELETE));
		getViewSite().getActionBars().setGlobalActionHandler(ActionFactory.DELETE.getId(), deleteAction);
		clipboard = new Clipboard(parent.getDisplay());
		for (EditElementAction.Kind kind : EditElementAction.Kind.values())
			editActions.add(new EditElementAction(kind, viewer, clipboard));
		getViewSite().getActionBars().setGlobalActionHandler(ActionFactory.CUT.getId(), editActions.get(0));
		getViewSite().getActionBars().setGlobalActionHandler(ActionFactory.COPY.getId(), editActions.get(1));
		getViewSite().getActionBars().setGlobalActionHandler(ActionFactory.PASTE.getId(), editActions.get(2));
		viewer.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				updateDeleteAction();
			}
		});
		// Sets the initial enabled state before any selection event has arrived.
		updateDeleteAction();

		PlatformUI.getWorkbench().getHelpSystem().setHelp(viewer.getControl(), HELP_CONTEXT);

		ManifestController.getInstance().addListener(controllerListener);
		// A manifest may already be open when the view is created, before any onOpened call
		// reaches it.
		setManifest(ManifestController.getInstance().getManifest());
	}

	private void createContextMenu() {
		MenuManager menuManager = new MenuManager();
		// The menu is rebuilt each time it opens, so it always matches the current selection.
		menuManager.setRemoveAllWhenShown(true);
		menuManager.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				fillContextMenu(manager);
			}
		});
		viewer.getControl().setMenu(menuManager.createContextMenu(viewer.getControl()));
		getSite().registerContextMenu(menuManager, viewer);
	}

	private void fillContextMenu(IMenuManager menu) {
		Object element = getSelectedElement();
		if (element == null)
			return;
		ActionGroup group = Adapters.adapt(element, ActionGroup.class);
		if (group != null) {
			group.setContext(new ActionContext(viewer.getStructuredSelection()));
			group.fillContextMenu(menu);
		}
		if (element instanceof File)
			menu.add(new CopyHrefAction((File) element));
		menu.add(new Separator());
		for (EditElementAction action : editActions)
			menu.add(action);
		if (deleteAction.isEnabled())
			menu.add(deleteAction);
		// Expand and Collapse All are offered only for elements that can be expanded.
		if (viewer.isExpandable(element)) {
			menu.add(new ExpandAllAction(viewer));
			menu.add(new CollapseAllAction(viewer));
		}
		// Other plug-ins' contributions, via registerContextMenu, land in this group. It is added
		// only if the element's action group has not already added it.
		if (menu.find(IWorkbenchActionConstants.MB_ADDITIONS) == null)
			menu.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
	}

	private void updateDeleteAction() {
		Object element = getSelectedElement();
		IEditOperations ops = Adapters.adapt(element, IEditOperations.class);
		// Enabled from isRemovableFromParent, not isDeletable, unless the element adapts directly
		// to a DeleteOperation.
		boolean enabled = ops != null ? ops.isRemovableFromParent(element)
				: Adapters.adapt(element, DeleteOperation.class) != null;
		deleteAction.setEnabled(enabled);
		for (EditElementAction action : editActions)
			action.update();
		// The cast relies on an enabled element being an IManifestElement. The text becomes
		// Messages.delete_0 filled with that element's label.
		if (enabled)
			deleteAction.setText(NLS.bind(Messages.delete_0, ManifestElementLabels.getLabel((IManifestElement<?>) element)));
	}

	/**
	 * The tree is SWT.SINGLE, so the first element is the whole selection. The result is null when
	 * nothing is selected.
	 */
	private Object getSelectedElement() {
		return viewer.getStructuredSelection().getFirstElement();
	}

	private void setManifest(Manifest newManifest) {
		// The listener moves from the old manifest to the new one, so only the shown manifest
		// reports changes here.
		if (manifest != null)
			manifest.removePropertyChangeListener(this);
		manifest = newManifest;
		if (manifest != null)
			manifest.addPropertyChangeListener(this);
		// Wrapped in an array so the manifest is the root row. A null input empties the tree.
		viewer.setInput(manifest == null ? null : new Object[] { manifest });
		// Opens the manifest so its direct children are visible.
		viewer.expandToLevel(2);
	}

	/**
	 * Shows and selects the element.
	 */
	public void reveal(Object element) {
		viewer.setSelection(new StructuredSelection(element), true);
	}

	/**
	 * Changes of the manifest, from any thread: refreshes the tree and tells the
	 * listener of the changed element.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		// syncExec makes the calling thread wait until the tree has caught up, so events are
		// applied one by one in order.
		viewer.getControl().getDisplay().syncExec(new Runnable() {
			public void run() {
				// The view may have been disposed while the event waited for the UI thread.
				if (viewer.getControl().isDisposed())
					return;
				Object source = event.getSource();
				IManifestViewManifestListener listener = Adapters.adapt(source, IManifestViewManifestListener.class);
				if (event instanceof ManifestChildEvent) {
					ManifestChildEvent childEvent = (ManifestChildEvent) event;
					// A child event refreshes the parent's whole subtree. Only ADDED also tells
					// the listener and reveals and selects the new child.
					viewer.refresh(source);
					if (childEvent.getKind() == ManifestChildEvent.Kind.ADDED) {
						if (listener != null)
							listener.onChildAdded(childEvent);
						reveal(childEvent.getChild());
					}
				} else {
					// Plain property changes redraw only the source's label, not its children.
					viewer.update(source, null);
					if (listener != null)
						listener.onPropertyChanged(event, viewer);
				}
			}
		});
	}

	public void setFocus() {
		viewer.getControl().setFocus();
	}

	public void dispose() {
		ManifestController.getInstance().removeListener(controllerListener);
		// The controller and manifest listeners are removed as well, so neither calls back into a
		// disposed view.
		clipboard.dispose();
		if (manifest != null)
			manifest.removePropertyChangeListener(this);
		super.dispose();
	}

	/*
	 * Help of the selected element, from its HelpProvider.
	 */

	public IContext getContext(Object target) {
		Object element = getSelectedElement();
		// The element's provider names a context under the com.melsavel.ui prefix. If no context
		// is found, the view's own help is shown.
		IContext context = element instanceof IManifestElement
				? HelpSystem.getContext("com.melsavel.ui." + getHelpProvider(element).getContext((IManifestElement) element)) //$NON-NLS-1$
				: null;
		return context != null ? context : HelpSystem.getContext(HELP_CONTEXT);
	}

	public int getContextChangeMask() {
		// Help is asked for again whenever the selection changes, since the context depends on the
		// selected element.
		return SELECTION;
	}

	public String getSearchExpression(Object target) {
		Object element = getSelectedElement();
		return element instanceof IManifestElement
				? getHelpProvider(element).getSearchExpression((IManifestElement) element)
				: "Manifest View"; //$NON-NLS-1$
	}

	@SuppressWarnings("unchecked")
	private static HelpProvider<IManifestElement> getHelpProvider(Object element) {
		HelpProvider<IManifestElement> provider = Adapters.adapt(element, HelpProvider.class);
		return provider != null ? provider : ClassHelpProvider.getInstance();
	}
}

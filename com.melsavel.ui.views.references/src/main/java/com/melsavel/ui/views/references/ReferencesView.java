/*
 * Shows the references of the workbench selection in a two-column table, with a summary label that
 * counts incoming and outgoing ones. The references come from the IReferencesProvider that the
 * selection's first element adapts to. createPartControl builds the label, table and viewer in
 * that order, registers the view as a window selection listener and renders the current selection.
 * Each later selection change flows through updateSelection into the summary and the viewer input.
 * Double-click and the context menu open the selected reference's target through GoToAction, and
 * dispose removes the listener that createPartControl registered.
 */
package com.melsavel.ui.views.references;

import com.melsavel.ui.actions.GoToAction;
import com.melsavel.ui.labels.IManifestElementLabelProvider;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.help.HelpSystem;
import org.eclipse.help.IContext;
import org.eclipse.help.IContextProvider;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

public class ReferencesView extends ViewPart implements ISelectionListener, IContextProvider {
	
	private Table table;
	private Label summaryLabel;
	private TableViewer viewer;

	/**
	 * Column property names given to the viewer; their count also sizes the cell editor array.
	 */
	private static final String[] columnNames = {"inout", "reference"}; //$NON-NLS-1$ //$NON-NLS-2$
	
	/**
	 * Workbench callback: every selection change in the window re-renders the view from the new
	 * selection.
	 */
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		updateSelection(selection);
	}
	
	/**
	 * Turns a selection into viewer input. Only a non-empty structured selection whose first
	 * element adapts to IReferencesProvider yields references; anything else leaves the empty
	 * array, so the table clears and both counts read zero. In a multi-selection, only the first
	 * element is examined.
	 */
	private void updateSelection(ISelection selection) {
		Reference[] references = new Reference[0];
		if(selection != null && !selection.isEmpty() && selection instanceof IStructuredSelection) {
			IStructuredSelection sel = (IStructuredSelection)selection;
			Object object = sel.getFirstElement();
			if(object instanceof IAdaptable) {
				IAdaptable adaptable = (IAdaptable)object;
				IReferencesProvider provider = adaptable.getAdapter(IReferencesProvider.class);
				if (provider != null) {
					// The provider is passed the selected object itself, not the adapter it was
					// found through.
					List<Reference> referencesList = provider.getReferences(object);
					references = referencesList.toArray(new Reference[referencesList.size()]);
				}
			}
		}
		// Tally by direction; for example, references marked in, out, out give numIn 1 and numOut
		// 2.
		int numIn = 0;
		int numOut = 0;
		for(Reference reference: references) {
			if(reference.isIncoming())
				numIn++;
			else
				numOut++;
		}
		updateSummary(numIn, numOut);
		// The array itself becomes the input, and ReferencesContentProvider hands it back
		// unchanged as the row elements.
		viewer.setInput(references);
	}

	/**
	 * A count of exactly 1 uses the singular message; any other count, including 0, is bound as
	 * argument {0} into the plural pattern. For example, numIn 0 and numOut 1 give the plural
	 * incoming text for 0, then ", ", then the singular outgoing text.
	 */
	private void updateSummary(int numIn, int numOut) {
		String incoming = numIn == 1 ? Messages.one_incoming_reference : NLS.bind(Messages._0_incoming_references, numIn);
		String outgoing = numOut == 1 ? Messages.one_outgoing_reference : NLS.bind(Messages._0_outgoing_references, numOut);
		summaryLabel.setText(incoming + ", " + outgoing); //$NON-NLS-1$
	}

	/**
	 * The widgets must exist before the listener is added and the first update runs, because
	 * updateSelection writes to both summaryLabel and viewer.
	 */
	public void createPartControl(Composite parent) {
		GridLayout layout = new GridLayout(1, true);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		parent.setLayout(layout);
				
	    createSummaryLabel(parent);
		createTable(parent);
		createViewer();

	    ISelectionService selectionService = getSite().getWorkbenchWindow().getSelectionService();
		selectionService.addSelectionListener(this);
		// The listener only fires on later changes, so the selection present when the view opens
		// is rendered here.
		updateSelection(selectionService.getSelection());
	}

	/**
	 * The label starts with no text, so without a width hint it would be sized to that empty text;
	 * 300 pixels leaves room for the summary set later.
	 */
	private void createSummaryLabel(Composite parent) {
	    summaryLabel = new Label(parent, SWT.NONE);
		GridData data = new GridData();
		data.widthHint = 300;
		summaryLabel.setLayoutData(data);
	}
	
	/**
	 * Creates a single-selection, full-row table. Column 0 is a fixed 24-pixel column that holds
	 * only the direction icon, and column 1 shows the target's label.
	 */
	private void createTable(Composite parent) {
	    table = new Table(parent, SWT.SINGLE | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION | SWT.HIDE_SELECTION);
	    table.setLinesVisible(true);
	    table.setHeaderVisible(true);
	    GridData gridData = new GridData(GridData.FILL_BOTH);
	    gridData.grabExcessVerticalSpace = true;
	    gridData.horizontalSpan = 3;
	    table.setLayoutData(gridData);
	    
	    TableColumn tc = new TableColumn(table, SWT.LEFT, 0);
	    tc.setAlignment(SWT.CENTER);
	    tc.setText(""); //$NON-NLS-1$
	    tc.setWidth(24);
	    tc.setResizable(false);

	    tc = new TableColumn(table, SWT.LEFT, 1);
	    tc.setText(Messages.element);
	    tc.setWidth(400);
	}

	/**
	 * Wraps the table created by createTable, so createTable must run first. Hash lookup maps
	 * elements to table items; Reference keeps Object's equals and hashCode, so rows are matched
	 * by identity.
	 */
	private void createViewer() {
		viewer = new TableViewer(table);
		viewer.setUseHashlookup(true);
		viewer.setColumnProperties(columnNames);

		CellEditor[] editors = new CellEditor[columnNames.length];
		editors[0] = new TextCellEditor(table);
		editors[1] = new TextCellEditor(table);
		viewer.setCellEditors(editors);
		viewer.setContentProvider(new ReferencesContentProvider());
		viewer.setLabelProvider(new ReferencesLabelProvider());
		
		createContextMenu();
		hookDoubleClick();
		
		// This is the same help context ID that getContext returns.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(viewer.getControl(), "com.melsavel.ui.views.references.references_view_context"); //$NON-NLS-1$
	}

	/**
	 * setRemoveAllWhenShown empties the menu before each display, so fillContextMenu rebuilds it
	 * from the current selection every time. Registering the menu with the site lets other
	 * contributions join it at the additions group.
	 */
	private void createContextMenu() {
		MenuManager menuManager = new MenuManager();
		menuManager.setRemoveAllWhenShown(true);
		menuManager.addMenuListener(new IMenuListener() {
			public final void menuAboutToShow(IMenuManager mgr) {
				fillContextMenu(mgr);
			}
		});
		Menu menu = menuManager.createContextMenu(viewer.getControl());
		viewer.getControl().setMenu(menu);
		getSite().registerContextMenu(menuManager, viewer);
	}

	/**
	 * An empty selection leaves the menu empty. Otherwise the menu gets a go-to action for the
	 * first selected reference's target, followed by the additions marker for contributed items.
	 */
	private void fillContextMenu(IMenuManager menu) {
		IStructuredSelection selection = (IStructuredSelection)viewer.getSelection();
		if(selection.isEmpty())
			return;
		Reference reference = (Reference)selection.getFirstElement();
	    menu.add(new GoToAction(Messages.go_to_element, reference.getTarget()));
	    menu.add(new GroupMarker("additions")); //$NON-NLS-1$
	}

	/**
	 * A double-click runs the go-to action at once for the target of the first element in the
	 * event's selection.
	 */
	private void hookDoubleClick() {
		viewer.addDoubleClickListener(new IDoubleClickListener() {
			public final void doubleClick(DoubleClickEvent event) {	
				IStructuredSelection selection = (IStructuredSelection)event.getSelection();
				Reference reference = (Reference)selection.getFirstElement();
				IAction action = new GoToAction(Messages.go_to_element, reference.getTarget());
				action.run();
			}
		});
	}
	
	/**
	 * The input must be an Object array, as updateSelection supplies; it is returned as the
	 * element list without copying.
	 */
	final class ReferencesContentProvider implements IStructuredContentProvider {

		public final Object[] getElements(Object inputElement) {
			return (Object[])inputElement;
		}

		public final void dispose() {
		}

		public final void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
		
	}
	
	/**
	 * Column 0 gets an incoming or outgoing icon. Column 1 gets the target's image and text from
	 * its IManifestElementLabelProvider adapter, and its text falls back to toString when no
	 * adapter exists.
	 */
	final class ReferencesLabelProvider extends LabelProvider implements ITableLabelProvider {

		/**
		 * Both images are created once per label provider and are released in its dispose.
		 */
		private Image inReferenceImage = ReferencesViewPlugin.getImageDescriptor("icons/in_reference.gif").createImage(); //$NON-NLS-1$
		private Image outReferenceImage = ReferencesViewPlugin.getImageDescriptor("icons/out_reference.gif").createImage(); //$NON-NLS-1$
		
		public final Image getColumnImage(Object element, int columnIndex) {
			Reference reference = (Reference)element;
			if(columnIndex == 0) {
				if(reference.isIncoming())
					return inReferenceImage;
				else
					return outReferenceImage;	
			} else if(columnIndex == 1) {
				// Yields a null image when the target is not adaptable or has no label provider
				// adapter.
				Object source = reference.getTarget();
				if(source instanceof IAdaptable) {
					IAdaptable adaptable = (IAdaptable)source;
					IManifestElementLabelProvider labelProvider = adaptable.getAdapter(IManifestElementLabelProvider.class);
					if(labelProvider != null)
						return labelProvider.getImage(source);
				}
			}
			return null;
		}
		
		/**
		 * Only column 1 has text; column 0 shows nothing but the direction icon.
		 */
		public final String getColumnText(Object element, int columnIndex) {
			Reference reference = (Reference)element;
			switch(columnIndex) {
			case 1: {
				Object source = reference.getTarget();
				if(source instanceof IAdaptable) {
					IAdaptable adaptable = (IAdaptable)source;
					IManifestElementLabelProvider labelProvider = adaptable.getAdapter(IManifestElementLabelProvider.class);
					if(labelProvider != null)
						return labelProvider.getText(source);
				}
				// Fallback text for targets without a label provider adapter.
				return source.toString();
				}
			default:
				return null;
			}
		}
		
		/**
		 * Images made with createImage are not freed automatically, so they are released here when
		 * the viewer disposes its label provider.
		 */
		public final void dispose() {
			inReferenceImage.dispose();
			outReferenceImage.dispose();
		}
		
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.WorkbenchPart#setFocus()
	 */
	public void setFocus() {
		viewer.getControl().setFocus();
	}

	/**
	 * Returns the same help context whatever the target.
	 */
	public IContext getContext(Object target) {
		return HelpSystem.getContext("com.melsavel.ui.views.references.references_view_context"); //$NON-NLS-1$
	}
	/**
	 * A mask of 0 tells the help system that the context does not change with selection.
	 */
	public int getContextChangeMask() {
		return 0;
	}
	/**
	 * Fixed query used when the help system searches for this view.
	 */
	public String getSearchExpression(Object target) {
		return "References View"; //$NON-NLS-1$
	}

	/**
	 * Removing the selection listener stops a closed view from receiving updates for widgets that
	 * no longer exist.
	 */
	public void dispose() {
		summaryLabel.dispose();
		table.dispose();
		viewer.getControl().dispose();
		
	    ISelectionService selectionService = getSite().getWorkbenchWindow().getSelectionService();
	    selectionService.removeSelectionListener(this);
	    super.dispose();
	}

}

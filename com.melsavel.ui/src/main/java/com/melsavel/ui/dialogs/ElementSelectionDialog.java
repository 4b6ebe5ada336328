/*
 * Shows a resizable dialog that lists manifest elements from an ElementProvider, plus a
 * placeholder meaning "no element", and records what the user picked when the dialog closes. The
 * content provider fetches the elements again on each refresh and appends the placeholder. The
 * sorter pins the placeholder to the top, and the filter keeps rows whose label contains the typed
 * text, ignoring case. Labels, icons and filter matching all come from each element's
 * IManifestElementLabelProvider adapter. Callers open the dialog and then read getSelectedElement.
 */
package com.melsavel.ui.dialogs;

import com.melsavel.model.IManifestElement;
import com.melsavel.model.Manifest;
import com.melsavel.ui.Messages;
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.util.MutableValue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.dialogs.Dialog;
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
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public final class ElementSelectionDialog extends Dialog {
	
	private final ElementProvider provider;
	
	// Placeholder entry that lets the user choose no element
	private static final IManifestElement NO_ELEMENT = new NoElement();
	
	private Text filterText;
	private TableViewer viewer;
	/**
	 * Set only by close(): null when nothing was selected, otherwise the first selected row, which
	 * may be NO_ELEMENT.
	 */
	private IManifestElement selectedElement;
	private String title;

	public ElementSelectionDialog(final Shell parentShell, final ElementProvider provider, final String title) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.provider = provider;
		this.title = title;
	}
	
	protected final void configureShell(final Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(this.title);
	}
	
	/**
	 * Compares by identity with the placeholder. Choosing it gives a MutableValue built with no
	 * argument, while any other outcome, including null from an empty selection, is wrapped as it
	 * is.
	 */
	public final MutableValue<IManifestElement> getSelectedElement() {
		if (this.selectedElement == NO_ELEMENT)
			return new MutableValue<IManifestElement>();
		else
			return new MutableValue<IManifestElement>(this.selectedElement);
	}
	  
	protected final Control createDialogArea(final Composite parent) {
		final Composite container = new Composite(parent, SWT.NONE);
		container.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		final GridLayout layout = new GridLayout(1, true);
		container.setLayout(layout);
		
		final Label label = new Label(container, SWT.NONE);
		label.setText("Select an element from the list below:");
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		  
		filterText = new Text(container, SWT.SINGLE | SWT.BORDER);
		filterText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		// Each keystroke re-runs the filter through refresh(false), which keeps the existing
		// labels, then calls editElement on whichever row is now first.
		filterText.addModifyListener(new ModifyListener() {
			public final void modifyText(ModifyEvent event) {
				viewer.refresh(false);
				viewer.editElement(viewer.getElementAt(0), 0);
			}
		});
		  
		// The down arrow moves focus from the filter field into the table, so the list can be
		// navigated by keyboard.
		filterText.addKeyListener(new KeyAdapter() {
		    public final void keyPressed(final KeyEvent event) {
		        if ( event.keyCode == SWT.ARROW_DOWN )
		        	viewer.getControl().setFocus();
		    }
		});
		  
		viewer = createTableViewer(container);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.heightHint = 200;
		viewer.getControl().setLayoutData(data);
		
		// selectedElement is normally still null when the dialog is first shown, so this targets
		// row 0, which after sorting is the placeholder when it passes the filter.
		viewer.editElement(this.selectedElement == null ? viewer.getElementAt(0)
														: this.selectedElement, 0);
		  
		return container;
	}

	private TableViewer createTableViewer(final Composite parent) {
		// MULTI allows several rows to be selected, but close() keeps only the first.
		final Table table = new Table(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION);
		table.setLinesVisible(false);
		table.setHeaderVisible(false);
		  
		TableColumn column = new TableColumn(table, SWT.LEFT, 0);
		column.setWidth(300);
		  
		final TableViewer viewer = new TableViewer(table);
		viewer.setLabelProvider(new MyLabelProvider());
		viewer.setContentProvider(new MyContentProvider());
		viewer.addFilter(new MyViewerFilter());
		// Puts the placeholder ahead of everything else and leaves the rest to ViewerSorter's
		// default label comparison. For example, labels Beta, placeholder, Alpha come out as
		// placeholder, Alpha, Beta.
		viewer.setSorter(new ViewerSorter() {
			public final int compare(Viewer viewer, Object element1, Object element2) {
				if (element1 == NO_ELEMENT)
					return -1;
				else if (element2 == NO_ELEMENT)
					return 1;
				else
					return super.compare(viewer, element1, element2);
			}
		});
		  
		// One column property and one cell editor, matching the single table column; the two
		// arrays are parallel.
		viewer.setColumnProperties(new String[] {"c"});
		viewer.setCellEditors(new CellEditor[] {new TextCellEditor(viewer.getTable())});
		  
		// Double-clicking a row closes the dialog, and close() captures that row.
		viewer.addDoubleClickListener(new IDoubleClickListener() {
			public final void doubleClick(final DoubleClickEvent event) {
				close();
		    }
	    });
		
		// The input is only a non-null token: MyContentProvider ignores it and asks the provider
		// directly.
		viewer.setInput(new String[0]);

		return viewer;
	}

	/**
	 * OK, Cancel and double-click all end here, so the selection is recorded however the dialog
	 * closed. It has to be read before super.close() disposes the table.
	 */
	public final boolean close() {
		final ISelection sel = viewer.getSelection();
		if (sel.isEmpty())
			this.selectedElement = null;
		else {
			IStructuredSelection structuredSelection = (IStructuredSelection)sel;
			this.selectedElement = (IManifestElement)structuredSelection.getFirstElement();
		}
		return super.close();
	}
	  
	/**
	 * Resolves both text and image through the element's IManifestElementLabelProvider adapter.
	 * Elements without one get no image and their toString() text, and the column variants ignore
	 * the index because there is one column.
	 */
	final class MyLabelProvider extends LabelProvider implements ITableLabelProvider {

	    public final Image getImage(final Object element) {
	    	if (element instanceof IAdaptable) {
				final IManifestElementLabelProvider labelProvider =
							((IAdaptable)element).getAdapter(IManifestElementLabelProvider.class);
				if (labelProvider != null)
					return labelProvider.getImage(element);
	    	}
	        return null;
	    }
	    
	    public final String getText(final Object element) {
	    	if (element instanceof IAdaptable) {
				final IManifestElementLabelProvider labelProvider =
							((IAdaptable)element).getAdapter(IManifestElementLabelProvider.class);
				if (labelProvider != null)
					return labelProvider.getText(element);
	    	}
	        return element.toString();
	    }
	    
	    public final Image getColumnImage(final Object element, final int columnIndex) {
	    	return this.getImage(element);
	    }
	    
	    public final String getColumnText(final Object element, final int columnIndex) {
	    	return this.getText(element);
	    }
	}
	  
	
	final class MyContentProvider implements IStructuredContentProvider {
		
		/**
		 * Copies the provider's list before appending the placeholder, so the provider's own list
		 * is left unchanged; a fresh copy is made on every call.
		 */
		public final Object[] getElements(final Object inputElement) {
			final List<IManifestElement> elems = new ArrayList<IManifestElement>(provider.getElements());
			elems.add(NO_ELEMENT);
			return elems.toArray();
		}
	
		public final void dispose() {}
	
		public final void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput) {}

	}
	
	final class MyViewerFilter extends ViewerFilter 
	{
	    /**
	     * Case-insensitive substring test on the adapted label: filter "tEx" keeps a row labelled
	     * "Title Text". Elements that are not IAdaptable, or that lack a label adapter, always
	     * pass.
	     */
	    public final boolean select(final Viewer viewer, final Object parentElement, final Object element) {
	    	if (element instanceof IAdaptable) {
				final IManifestElementLabelProvider labelProvider =
							((IAdaptable)element).getAdapter(IManifestElementLabelProvider.class);
				if (labelProvider != null) {
					final String str = labelProvider.getText(element).toLowerCase();
			        return str.contains(filterText.getText().toLowerCase());
				}
	    	}
	        return true;
	    }
	}
	
	/**
	 * Element with no parent, children or manifest, whose only adapter is a label provider;
	 * deepEquals always returns false.
	 */
	private static final class NoElement implements IManifestElement {

		public final boolean deepEquals(final Object obj) {
			return false;
		}

		public final List getChildren() {
			return new ArrayList<Object>();
		}

		/**
		 * Returns a new label provider on each request; every other adapter type gets null.
		 */
		public final Object getAdapter(final Class adapter) {
			if (adapter == IManifestElementLabelProvider.class)
				return new NoElementLabelProvider();
			return null;
		}

		public final boolean hasChildren() {
			return false;
		}

		public final IManifestElement getParent() {
			return null;
		}

		public final void setParent(final Object parent) {}

		public final Object clone() throws CloneNotSupportedException {
			return super.clone();
		}

		public final Manifest getRootManifest() {
			return null;
		}

		public final Manifest getParentManifest() {
			return null;
		}

	}
	
	/**
	 * Renders the placeholder as the localized none message in parentheses, with no icon, and uses
	 * that same text as its type label.
	 */
	private static final class NoElementLabelProvider extends LabelProvider implements IManifestElementLabelProvider {
		public final Image getImage(final Object element) {
			return null;
		}
		public final String getText(final Object element) {
			return "(" + Messages.none + ")";
		}
		public final String getTypeLabel(final Object element) {
			return this.getText(element);
		}
	}
	
}

/*
 * Wizard page where the user builds an ordered list of resources to create with the new manifest.
 * The ItemList resources is the model, and the New, Edit, Delete, Move up and Move down buttons
 * change only that list. MyContentProvider becomes the list's listener once the viewer gets the
 * list as input, and it mirrors each change into a single-column table. getResources hands the
 * current entries to the wizard at finish. An empty list is allowed, so the page is always
 * complete.
 */
package com.melsavel.ui.wizards.manifest;

import com.melsavel.ui.smartresource.SmartResource;
import com.melsavel.ui.smartresource.SmartResourceRepresentation;
import com.melsavel.ui.smartresource.SmartResourceFactory;
import com.melsavel.ui.smartresource.SmartResourceWizard;
import com.melsavel.ui.smartresource.SmartResourceDescriptor;
import com.melsavel.ui.smartresource.wizard.NewSmartResourceWizard;
import com.melsavel.util.ListChangeListener;
import com.melsavel.util.ItemList;

import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

final class ResourcesWizardPage extends WizardPage {
	
	private Button newButton;
	private Button editButton;
	private Button deleteButton;
	private Button moveUpButton;
	private Button moveDownButton;
	
	private TableViewer viewer;

	private ItemList<ResourceEntry> resources;
	
	
	
	/**
	 * Keeps the TableViewer in step with the ItemList by handling the list's change callbacks one
	 * element at a time, rather than reloading the whole input.
	 */
	final class MyContentProvider implements IStructuredContentProvider, ListChangeListener {
		
		public final Object[] getElements(Object inputElement) {
			return ((ItemList)inputElement).toArray();
		}

		
		
		public final void dispose() {
			
		}

		/**
		 * The viewer calls this from setInput. Moving the listener from the old list to the new
		 * one means only the current input's changes reach the table.
		 */
		public final void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			if (oldInput != null)
				((ItemList)oldInput).removeListener(this);

			if (newInput != null)
				((ItemList)newInput).addListener(this);
		}
		
		private void addItem(ResourceEntry entry) {
			viewer.add(entry);
		}
		
		private void removeItem(ResourceEntry entry) {
			viewer.remove(entry);
		}
		
		/**
		 * Swaps two table rows directly, so fromIndex must be at least 1. For fromIndex 2, the
		 * element at 2 moves to 1 and the element at 1 moves to 2, and the selection follows the
		 * moved element.
		 */
		public final void moveUp(int fromIndex) {
			Object o1 = viewer.getElementAt(fromIndex);
			Object o2 = viewer.getElementAt(fromIndex - 1);
			
			viewer.replace(o1, fromIndex - 1);
			viewer.replace(o2, fromIndex);
			
			viewer.setSelection(new StructuredSelection(o1));
		}
		
		/**
		 * Mirror of moveUp, so fromIndex + 1 must still be a row. For fromIndex 0, the rows at 0
		 * and 1 trade places and the moved element stays selected.
		 */
		public final void moveDown(int fromIndex) {
			Object o1 = viewer.getElementAt(fromIndex);
			Object o2 = viewer.getElementAt(fromIndex + 1);
			
			viewer.replace(o1, fromIndex + 1);
			viewer.replace(o2, fromIndex);
			
			viewer.setSelection(new StructuredSelection(o1));
		}
		
		private void replaceItem(int index, ResourceEntry entry) {
			viewer.replace(entry, index);
		}
		
		public final void elementRemoved(Object element) {
			removeItem((ResourceEntry) element);
		}
		
		public final void elementReplaced(int index, Object element) {
			replaceItem(index, (ResourceEntry) element);
		}
		
		public final void elementAdded(Object element) {
			addItem((ResourceEntry) element);
		}
		
	}
	
	/**
	 * Shows each entry as its representation's text, with an icon chosen by the class of its
	 * SmartResource. The table has one column, so the column index is ignored.
	 */
	final class MyLabelProvider extends LabelProvider implements ITableLabelProvider {
		
		private ImageRegistry imageRegistry = new ImageRegistry();

		public final Image getImage(Object element) {
			ResourceEntry entry = (ResourceEntry) element;
			SmartResource smartResource = entry.getResource();
			// Images are cached by SmartResource class name. The first request for a class stores
			// the factory descriptor's image descriptor, and from then on the registry builds and
			// keeps the image.
			final Image image = imageRegistry.get(smartResource.getClass().getName());
			if (image != null)
				return image;
			SmartResourceDescriptor desc = 
				SmartResourceFactory.getInstance().getDescriptor(smartResource);
			
			imageRegistry.put(smartResource.getClass().getName(), desc.getImageDescriptor());
			return imageRegistry.get(smartResource.getClass().getName());
		}
		
		
		public final String getText(Object element) {
			ResourceEntry entry = (ResourceEntry) element;
			SmartResourceRepresentation rep = entry.getRepresentation();
			return rep.toString();
		}

		public final Image getColumnImage(Object element, int columnIndex) {
			return getImage(element);
		}

		public final String getColumnText(Object element, int columnIndex) {
			return getText(element);
		}
		
		@Override
		public final void dispose() {
			// Disposing the registry frees the images it created, so none of them outlive the
			// viewer.
			imageRegistry.dispose();
			super.dispose();
		}
	}

	public ResourcesWizardPage() {
		super("ResourcesWizardPage");
		setTitle("Resources");
		setDescription("Create new resources for the manifest.");
		// The list is created here rather than in createControl, so getResources does not depend
		// on the controls existing.
		this.resources = new ItemList<ResourceEntry>();
	}
	
	
	///////////////////////////////////////////////////////////////////////////
	// Public Methods
	///////////////////////////////////////////////////////////////////////////
	
	public final ResourceEntry[] getResources() {
		// Copies the list into an array of its size. An empty list gives an empty array, which
		// performFinish checks before creating anything.
		return resources.toArray(new ResourceEntry[resources.size()]);
	}
	
	///////////////////////////////////////////////////////////////////////////
	// WizardPage implementation
	///////////////////////////////////////////////////////////////////////////

	public final void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		container.setLayout(layout);
		
		Composite fieldContainer = new Composite(container, SWT.NULL);
		GridData gd = new GridData(GridData.FILL_BOTH
				| GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		fieldContainer.setLayoutData(gd);
		// The six columns hold New, Edit, Delete, a filler label, Move up and Move down. The
		// filler grabs the spare width and pushes the move buttons to the right, and the table
		// below spans all six columns.
		layout = new GridLayout(6, false);
		layout.verticalSpacing = 9;
		fieldContainer.setLayout(layout);
		
		newButton = new Button(fieldContainer, SWT.PUSH);
		newButton.setText("New...");
		newButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public final void widgetSelected(SelectionEvent e) {
				NewSmartResourceWizard wizard = new NewSmartResourceWizard();
				int r = new WizardDialog(getShell(), wizard).open();
					
				// Adding to the list fires elementAdded, which puts a row into the table.
				// updateButtons then refreshes button enablement for the new count.
				if (r == WizardDialog.OK) {
					SmartResource sr = wizard.getSmartResource();
					final SmartResourceRepresentation rep = wizard.getRepresentation();
					resources.add(new ResourceEntry(sr, rep));
					updateButtons();
				}
			}
		});
		
		editButton = new Button(fieldContainer, SWT.PUSH);
		editButton.setText("Edit...");
		editButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public final void widgetSelected(SelectionEvent e) {
				// The handlers check the selection themselves because updateButtons enables
				// buttons by list size, not by selection. The table is single-select, so the first
				// element is the selected one.
				if (viewer.getSelection().isEmpty())
					return;
				
				ResourceEntry entry = (ResourceEntry) 
					((IStructuredSelection)viewer.getSelection()).getFirstElement();
				
				SmartResourceWizard wizard = 
					entry.getResource().createWizard();
				wizard.setCreateMode(false);
				wizard.setAddToManifest(false);
				wizard.setRepresentation(entry.getRepresentation());
				
				
				int r = new WizardDialog(getShell(), wizard).open();
					
				if (r == WizardDialog.OK) {
					SmartResourceRepresentation rep = wizard.getRepresentation();
					// On OK, the entry is replaced by a new one holding the same resource and the
					// returned representation, and elementReplaced updates that row. The count
					// does not change, so updateButtons is not called.
					resources.replace(entry, new ResourceEntry(entry.getResource(), rep));
				}
			}
		});
		
		
		deleteButton = new Button(fieldContainer, SWT.PUSH);
		deleteButton.setText("Delete");
		deleteButton.setEnabled(false);
		deleteButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public final void widgetSelected(SelectionEvent e) {
				if (viewer.getSelection().isEmpty())
					return;
				
				ResourceEntry entry = (ResourceEntry)
					((IStructuredSelection)viewer.getSelection()).getFirstElement();
				
				// Removal fires elementRemoved to drop the row. updateButtons then disables Edit
				// and Delete once the list is empty.
				resources.remove(entry);
				
				updateButtons();
			}
		});
		
		new Label(fieldContainer, SWT.NULL).setLayoutData(
			new GridData(GridData.FILL_HORIZONTAL));
		
		moveUpButton = new Button(fieldContainer, SWT.PUSH);
		moveUpButton.setText("Move up");
		moveUpButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public final void widgetSelected(SelectionEvent e) {
				if (viewer.getSelection().isEmpty())
					return;
				
				ResourceEntry entry = (ResourceEntry)
					((IStructuredSelection)viewer.getSelection()).getFirstElement();
				
				resources.moveUp(entry);
			}
		});
		
		moveDownButton = new Button(fieldContainer, SWT.PUSH);
		moveDownButton.setText("Move down");
		moveDownButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public final void widgetSelected(SelectionEvent e) {
				if (viewer.getSelection().isEmpty())
					return;
				
				ResourceEntry entry = (ResourceEntry)
					((IStructuredSelection)viewer.getSelection()).getFirstElement();
				
				resources.moveDown(entry);
			}
		});
		
		viewer = createTable(fieldContainer);
		gd = new GridData(GridData.FILL_BOTH | GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL);
		gd.horizontalSpan = 6;
		viewer.getControl().setLayoutData(gd);
		
		// Runs after every button exists. With the list empty, it disables Edit, Delete and both
		// move buttons.
		updateButtons();
		setPageComplete(true);
		setControl(container);
	}



	private void updateButtons() {
		// Moving needs at least two entries, while editing and deleting need one.
		moveUpButton.setEnabled(resources.size() > 1);
		moveDownButton.setEnabled(resources.size() > 1);
		editButton.setEnabled(resources.size() > 0);
		deleteButton.setEnabled(resources.size() > 0);
	}
	

	/**
	 * Creates the table that shows the resources.
	 * 
	 * @param parent the container of this table
	 */
	private TableViewer createTable(Composite parent) {
		// SWT.SINGLE limits the selection to one row, which the button handlers rely on.
		int style = SWT.SINGLE | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL
				| SWT.FULL_SELECTION;

		final Table table = new Table(parent, style);

		table.setLinesVisible(false);
		table.setHeaderVisible(false);

		new TableColumn(table, SWT.LEFT, 0).setWidth(400);

		TableViewer tableViewer = new TableViewer(table);
		tableViewer.setLabelProvider(new MyLabelProvider());
		// setInput below needs a content provider already in place. setInput calls inputChanged,
		// which registers the provider as a listener on resources.
		tableViewer.setContentProvider(new MyContentProvider());
		tableViewer.setColumnProperties( new String [] {"c"} );
		
		CellEditor[] editors = new CellEditor[1];
		
		editors[0] = new TextCellEditor(tableViewer.getTable());
		
		tableViewer.setCellEditors(editors);
		
		tableViewer.setInput(resources);

		return tableViewer;
	}
	
	
}

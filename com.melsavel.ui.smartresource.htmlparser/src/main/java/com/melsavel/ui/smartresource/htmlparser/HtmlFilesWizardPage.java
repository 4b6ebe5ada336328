package com.melsavel.ui.smartresource.htmlparser;

import com.melsavel.model.ItemContainer;
import com.melsavel.model.Manifest;
import com.melsavel.ui.MelsaVelUI;
import com.melsavel.ui.ManifestController;
import com.melsavel.ui.smartresource.OrganizationChooser;
import com.melsavel.ui.smartresource.htmlparser.linkstrategies.KeepLinksStrategy;
import com.melsavel.ui.smartresource.htmlparser.linkstrategies.RemoveLinksStrategy;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Wizard page used to get information about the files to be parsed
 * to generate new resources.
 *
 */
public final class HtmlFilesWizardPage extends WizardPage {
	
	/**
	 * Must be set before createControl runs, because that method alone decides whether the
	 * organization chooser is built.
	 */
	private boolean createItem;
	private HtmlFileResourceSource representation;
	private TableViewer filesViewer;
	private Button addButton;
	private Button removeButton;
	private Combo strategyCombo;
	private OrganizationChooser itemChooser;
	private List<String> filePaths;
	/**
	 * Order matters: the combo lists these in the same order, so a combo index is used directly as
	 * an index into this list.
	 */
	private List<LinkStrategy> strategies;
	
	/**
	 * @see org.eclipse.jface.dialogs.DialogPage#DialogPage(String)
	 */
	public HtmlFilesWizardPage() {
		super("NewResourceFromFilesWizardPage"); //$NON-NLS-1$
		setTitle("Resource from files"); //$NON-NLS-1$
		setDescription("This wizard creates resources from a set of HTML files.\n" +
				"For each HTML file, a resource is created, linked with all the files" +
				"the HTML file needs (i.e.: stylesheets, javascript files, images)."); //$NON-NLS-1$
		filePaths = new ArrayList<String>();
		
		strategies = new ArrayList<LinkStrategy>();
		strategies.add(RemoveLinksStrategy.getInstance());
		strategies.add(KeepLinksStrategy.getInstance());
	}

	/**
	 * Indicate, when the page finishes, if a item pointing to the
	 * new resource must be created.
	 * @param createItem Whether or not to add the new resource to an organization/item
	 * @see #canFinish()
	 */
	public final void setCreateItem(boolean createItem) {
		this.createItem = createItem;
	}	
	
	/**
	 * @return Whether items must be created, i.e.: item creation was requested
	 * and an organization/item has been chosen
	 */
	public final boolean canFinish() {
		// The chooser is null when item creation was off at createControl time or the manifest had
		// no organizations, so this is then false.
		return (createItem && itemChooser != null && itemChooser.hasSelection());
	}
	
	/**
	 * @return The container for the new item
	 */
	public final ItemContainer getItemContainer() {
		return canFinish() ?itemChooser.getSelectedContainer() : null;
	}
	
	/**
	 * Sets the representation of the smart resource.
	 * @param representation
	 */
	public final void setRepresentation(HtmlFileResourceSource representation) {
		this.representation = representation;
	}
	
	/**
	 * Update the internal representation with the information
	 * in the page
	 */
	public final HtmlFileResourceSource getRepresentation() {
		// Requires createControl to have run and a combo entry to be selected; the selection index
		// is passed straight to strategies.get.
		representation = 
			new HtmlFileResourceSource(filePaths, strategies.get(strategyCombo.getSelectionIndex()));
		return representation;
	}
	
	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public final void createControl(Composite parent) {
		// create the top level container
		Composite c = new Composite(parent, SWT.NONE);
		GridLayout l = new GridLayout();
		l.makeColumnsEqualWidth = false;
		c.setLayout(l);
		// create the container of fields
		Composite container = new Composite(c, SWT.NONE);
		GridData gd = new GridData(GridData.FILL_BOTH);
		container.setLayoutData(gd);
		l = new GridLayout(2, false);
		container.setLayout(l);
		// add the files field
		Group g = new Group(container, SWT.NONE);
		gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		gd.grabExcessVerticalSpace = true;
		g.setLayoutData(gd);
		g.setLayout(new GridLayout(2, false));
		g.setText("Files"); //$NON-NLS-1$
		// add the text control to the group
		filesViewer = createFilesViewer(g);
		gd = new GridData(GridData.FILL_BOTH);
		gd.verticalSpan = 3;
		filesViewer.getControl().setLayoutData(gd);		
		// add the button groups
		addButton = new Button(g, SWT.PUSH);
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		addButton.setLayoutData(gd);
		addButton.setText("Add files..."); //$NON-NLS-1$		
		addButton.addSelectionListener(new SelectionAdapter() {
			public final void widgetSelected(SelectionEvent e) {
				FileDialog d = new FileDialog(getShell(), SWT.OPEN | SWT.MULTI);
				d.setFilterExtensions( new String [] { "*.html", "*.htm" } ); //$NON-NLS-1$ //$NON-NLS-2$
				d.setFilterNames(new String[] { "HTML files", "HTML files" }); //$NON-NLS-1$ //$NON-NLS-2$
				// open the dialog to get the file
				String s = d.open();
				if (s == null)
					return;
				// get the directory
				s = d.getFilterPath();
				String fileSeparator = System.getProperty("file.separator"); //$NON-NLS-1$
				String[] files = d.getFileNames();
				for (int i = 0; i < files.length; i++) {
					files[i] = s + fileSeparator + files[i];
					// Files already listed are skipped, so picking the same file twice leaves one
					// row and one path.
					if (!filePaths.contains(files[i]))
						addFile(files[i]);
				}
				updateStatus();
			}
		});
		removeButton = new Button(g, SWT.PUSH);
		gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		removeButton.setLayoutData(gd);
		removeButton.setText("Remove files"); //$NON-NLS-1$		
		removeButton.addSelectionListener(new SelectionAdapter() {
			public final void widgetSelected(SelectionEvent e) {
				IStructuredSelection s = (IStructuredSelection)filesViewer.getSelection();
				Object[] data = s.toArray();
				// The viewer and filePaths are kept in step: rows are removed from both.
				filesViewer.remove(data);
				for (Object o : data) filePaths.remove(o);
				updateStatus();
			}
		});
		// this label is needed in order to make the layout work properly!
		new Label(g, SWT.NONE);
		// add the link strategy info
		g = new Group(container, SWT.NONE);
		g.setText("Links"); //$NON-NLS-1$
		l = new GridLayout(2, false);
		g.setLayout(l);
		gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		gd.grabExcessVerticalSpace = true;
		g.setLayoutData(gd);
		Label help = new Label(g, SWT.NONE);
		help.setText("SCORM recommends not to have links in a resource."); //$NON-NLS-1$
		gd = new GridData();
		gd.horizontalSpan = 2;
		help.setLayoutData(gd);
		help = new Label(g, SWT.NONE);
		help.setText("What to do with links:");		 //$NON-NLS-1$
		strategyCombo = new Combo(g, SWT.DROP_DOWN|SWT.READ_ONLY);
		// Added in list order so combo index i is strategies.get(i).
		for (LinkStrategy strategy : strategies) {
			strategyCombo.add(strategy.toString());
		}
		// add the organizations chooser (if needed)
		if (createItem) {
			// create group for item-tree
			Manifest m = ManifestController.getInstance().getManifest();
			// With no organizations there is nothing to attach items to, so no chooser is built
			// and canFinish stays false.
			if (!m.getOrganizations().getOrganizations().isEmpty()) {
				itemChooser = new OrganizationChooser(container, 
					"Create items for the Resources as a childs of the following organization/item"); //$NON-NLS-1$				
				gd = new GridData(GridData.FILL_HORIZONTAL);
				gd.horizontalSpan = 2;				
				itemChooser.setLayoutData(gd);
			}
		}
		// add stuff from the representation
		for (String s : representation.getFiles()) {
			addFile(s);
		}
		// Selects the strategy by its position in the strategies list.
		strategyCombo.select(strategies.indexOf(representation.getLinkStrategy()));
		
		// Complete only with at least one file; no error is shown until the user adds or removes
		// files.
		setPageComplete(!filePaths.isEmpty());
		setControl(c);
	}
		
	/**
	 * The only way rows enter the table; it keeps viewer and filePaths in step but does not check
	 * for duplicates, which the caller must do.
	 */
	private void addFile(String s) {
		filesViewer.add(s);
		filePaths.add(s);		
	}
	
	/**
	 * An empty file list blocks Finish and shows an error; any file clears it.
	 */
	protected final void updateStatus() {
		if (filePaths.size() == 0) {
			setErrorMessage("Files must be added to the resource."); //$NON-NLS-1$
			setPageComplete(false);
			return;
		}
		else {				
			setErrorMessage(null);				
			setPageComplete(true);
		}
	}	
	
	private TableViewer createFilesViewer(Composite parent) {
		Table t = new Table(parent, SWT.H_SCROLL|SWT.V_SCROLL|SWT.MULTI|SWT.BORDER|SWT.FULL_SELECTION);		
		t.setLinesVisible(false);
		t.setHeaderVisible(false);
		// add columns
		TableColumn column = new TableColumn(t, SWT.LEFT, 0);
		column.setWidth(400);
		
		TableViewer v = new TableViewer(t);
		v.setLabelProvider(new MyLabelProvider());
		v.setContentProvider(new MyContentProvider());
		v.setColumnProperties(new String[] { "c" }); //$NON-NLS-1$
		v.setCellEditors(new CellEditor[] { new TextCellEditor(v.getTable()) });			
		// The input is an empty array and is never replaced; rows come only from add and remove
		// calls.
		v.setInput(new String[0]);
		return v;
	}
	
	
	/**
	 * Label provider for the files table
	 *
	 */
	final class MyLabelProvider extends LabelProvider implements ITableLabelProvider {

		public final Image getImage(Object element) {
			// Elements are always file path strings, so the icon is chosen from the path.
			String s = (String)element;
			return MelsaVelUI.getDefault().getFileImage(s);
		}

		public final String getText(Object element) {
			return element.toString();
		}

		public final Image getColumnImage(Object element, int columnIndex) {
			return getImage(element);
		}

		public final String getColumnText(Object element, int columnIndex) {			
			return getText(element);
		}		
	}
	
	
	/**
	 * Content provider for the files table
	 *
	 */
	final class MyContentProvider implements IStructuredContentProvider {

		public final Object[] getElements(Object inputElement) {
			// The input must be an Object array, as set in createFilesViewer.
			return (Object[])inputElement;
		}

		public final void dispose() { }

		public final void inputChanged(Viewer viewer, Object oldInput, Object newInput) { }
	}	
}

/*
 * Wizard page where a test's title and ordered list of questions are edited. The page works on a
 * TestDefinition given through setRepresentation. Button handlers change the definition's ItemList
 * of questions, and the table's content provider listens to that list, so each add, remove,
 * replace or move reaches the table without a full refresh. The title stays in the text widget
 * until commitRepresentation copies it into the definition. When createItem is set, an
 * organization chooser also decides what getItemContainer returns.
 */
package com.melsavel.ui.smartresource.test;

import com.melsavel.model.ItemContainer;
import com.melsavel.ui.ManifestController;
import com.melsavel.ui.smartresource.OrganizationChooser;
import com.melsavel.ui.smartresource.test.questions.IQuestionType;
import com.melsavel.util.ItemList;
import com.melsavel.util.ListChangeListener;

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
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.imsglobal.xsd.imsqti_v2p1.AssessmentItemType;

/**
 * The page allowing editing of the test.
 */
public final class TestEditPage extends WizardPage {

	private Text titleText;

	/**
	 * Created only when createItem is set and the manifest has organizations, so it can stay null.
	 */
	private OrganizationChooser resourceEditor;

	/**
	 * Must be set before createControl for the organization chooser to be built.
	 */
	private boolean createItem;

	/**
	 * validatePage and updateButtons read it, and createControl uses it to restore the title and
	 * table.
	 */
	private TestDefinition representation;

	private Button newButton;

	private Button editButton;

	private Button deleteButton;

	private Button moveUpButton;

	private Button moveDownButton;

	private TableViewer questionViewer;

	/**
	 * Constructs the page.
	 */
	public TestEditPage() {
		super("TitlePage");
		setTitle("Test");
		setDescription("Create the questions that make up the test.");
	}

	public void setCreateItem(boolean createItem) {
		this.createItem = createItem;
	}

	/**
	 * Returns true if the resource is valid.
	 * 
	 * @return true if the resource is valid
	 */
	public boolean isResourceValid() {
		// Without createItem, or with no chooser or no selection, the resource is never valid.
		if (createItem && resourceEditor != null && resourceEditor.hasSelection()) {
			return true;
		}
		return false;
	}

	public ItemContainer getItemContainer() {
		if (isResourceValid()) {
			return resourceEditor.getSelectedContainer();
		}
		// null whenever no valid container is selected.
		return null;
	}

	/**
	 * Sets the representation (model) describing the editable resource.
	 * 
	 * @param representation the representation.
	 * @see #commitRepresentation().
	 */
	public void setRepresentation(TestDefinition representation) {
		this.representation = representation;
	}

	/**
	 * Called before the representation object is returned from this page. This
	 * can be used to commit all UI data entered into the model object.
	 * 
	 * @return the representation object.
	 */
	public TestDefinition commitRepresentation() {
		// make sure to sync the UI to the representation object.
		representation.setTitle(titleText.getText());
		return representation;
	}

	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		container.setLayout(layout);

		Composite fieldContainer = new Composite(container, SWT.NONE);
		GridData gd = new GridData(GridData.FILL_BOTH);
		fieldContainer.setLayoutData(gd);
		// Two columns: labels on the left and fields on the right, with wider controls spanning
		// both.
		layout = new GridLayout(2, false);
		layout.verticalSpacing = 9;
		fieldContainer.setLayout(layout);
		Label label = new Label(fieldContainer, SWT.NULL);
		label.setText("Title:");
		titleText = new Text(fieldContainer, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		titleText.setLayoutData(gd);
		titleText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Revalidating on every change keeps the error message and page completion in step
				// with the title.
				validatePage();
			}
		});

		Group questionsGroup = new Group(fieldContainer, SWT.NONE);
		gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		gd.heightHint = 200;
		questionsGroup.setLayoutData(gd);
		questionsGroup.setText("Questions");
		// Six columns hold the five buttons and a spacer label in one row, with the table spanning
		// all six below.
		layout = new GridLayout(6, false);
		questionsGroup.setLayout(layout);

		newButton = new Button(questionsGroup, SWT.PUSH);
		newButton.setText("New...");
		newButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				NewQuestionWizard wizard = new NewQuestionWizard();
				WizardDialog dialog = new WizardDialog(getShell(), wizard);
				int returnCode = dialog.open();
				// On OK only; the list's listener adds the row to the table, so only the buttons
				// and validation are updated here.
				if (returnCode == WizardDialog.OK) {
					AssessmentItemType item = wizard.getItem();
					IQuestionType questionType = wizard.getQuestionType();
					representation.getQuestions().add(new QuestionEntry(questionType, item));
					updateButtons();
					validatePage();
				}
			}
		});

		editButton = new Button(questionsGroup, SWT.PUSH);
		editButton.setText("Edit...");
		editButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The table allows single selection, so the first selected element is the one
				// selected entry.
				if (questionViewer.getSelection().isEmpty()) {
					return;
				}
				QuestionEntry question = (QuestionEntry) ((IStructuredSelection) questionViewer.getSelection())
						.getFirstElement();
				QuestionEditWizard wizard = new QuestionEditWizard(question.getQuestion(), question.getItem());
				WizardDialog dialog = new WizardDialog(getShell(), wizard);
				int returnCode = dialog.open();
				if (returnCode == WizardDialog.OK) {
					AssessmentItemType item = wizard.getItem();
					// Replacing the entry fires elementReplaced, which redraws that row; the
					// question count does not change, so the buttons stay as they are.
					representation.getQuestions().replace(question,
							new QuestionEntry(question.getQuestion(), item));
				}
			}
		});

		deleteButton = new Button(questionsGroup, SWT.PUSH);
		deleteButton.setText("Delete");
		// Starts disabled; updateButtons at the end of createControl sets the real state.
		deleteButton.setEnabled(false);
		deleteButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (questionViewer.getSelection().isEmpty()) {
					return;
				}
				QuestionEntry question = (QuestionEntry) ((IStructuredSelection) questionViewer.getSelection())
						.getFirstElement();
				representation.getQuestions().remove(question);
				updateButtons();
				validatePage();
			}
		});

		label = new Label(questionsGroup, SWT.NONE);
		// Takes the spare width so the move buttons sit at the right end of the row.
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		moveUpButton = new Button(questionsGroup, SWT.PUSH);
		moveUpButton.setText("Move up");
		moveUpButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (questionViewer.getSelection().isEmpty()) {
					return;
				}
				QuestionEntry question = (QuestionEntry) ((IStructuredSelection) questionViewer.getSelection())
						.getFirstElement();
				// The list's move notifies the content provider, which swaps the rows and keeps
				// the moved entry selected.
				representation.getQuestions().moveUp(question);
			}
		});

		moveDownButton = new Button(questionsGroup, SWT.PUSH);
		moveDownButton.setText("Move down");
		moveDownButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				if (questionViewer.getSelection().isEmpty()) {
					return;
				}
				QuestionEntry question = (QuestionEntry) ((IStructuredSelection) questionViewer.getSelection())
						.getFirstElement();
				representation.getQuestions().moveDown(question);
			}
		});

		questionViewer = createQuestionViewer(questionsGroup);
		gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 6;
		questionViewer.getControl().setLayoutData(gd);

		// Added after the question group, so the chooser appears below it and spans both columns.
		if (createItem && !ManifestController.getInstance().getManifest().getOrganizations().getOrganizations().isEmpty()) {
			resourceEditor = new OrganizationChooser(fieldContainer);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.horizontalSpan = 2;
			resourceEditor.setLayoutData(gd);
		}

		// restore state if the representation was set previously.
		if (representation != null) {
			titleText.setText(representation.getTitle());
			// Setting the input registers the content provider as a listener on the question list.
			questionViewer.setInput(representation.getQuestions());
			validatePage();
		} else {
			// Without a representation the page starts incomplete.
			setPageComplete(false);
		}
		updateButtons();
		setControl(container);
	}

	/**
	 * Check the page is in a valid state.
	 */
	protected void validatePage() {
		String text = titleText.getText();
		// A title of only spaces counts as empty, and the title is checked before the question
		// count, so its message wins when both checks fail.
		if (text.trim().length() == 0) {
			setErrorMessage("The title must be specified.");
			setPageComplete(false);
		} else if (representation.getQuestions().size() == 0) {
			setErrorMessage("There must be at least one question.");
			setPageComplete(false);
		} else {
			setErrorMessage(null);
			setPageComplete(true);
		}
	}

	/**
	 * This page never moves on to a next page.
	 */
	public boolean canFlipToNextPage() {
		return false;
	}

	/**
	 * Update the buttons all question related commands
	 */
	private void updateButtons() {
		ItemList<QuestionEntry> questions = representation.getQuestions();

		// Moving needs at least two questions; edit and delete need at least one.
		moveUpButton.setEnabled(questions.size() > 1);
		moveDownButton.setEnabled(questions.size() > 1);
		editButton.setEnabled(questions.size() > 0);
		deleteButton.setEnabled(questions.size() > 0);

	}

	/**
	 * Creates an viewer to display questions of this test.
	 * 
	 * @param parent the parent control.
	 */
	private TableViewer createQuestionViewer(Composite parent) {
		// SINGLE selection keeps each button acting on exactly one entry.
		int style = SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.SINGLE | SWT.FULL_SELECTION;
		Table table = new Table(parent, style);

		table.setLinesVisible(false);
		table.setHeaderVisible(false);
		TableColumn column;
		column = new TableColumn(table, SWT.LEFT, 0);
		column.setWidth(400);
		TableViewer viewer = new TableViewer(table);
		viewer.setLabelProvider(new MyLabelProvider());
		viewer.setContentProvider(new MyContentProvider());

		String[] columnNames = new String[] { "c" };
		// The one property name ties the one text editor to the single column.
		viewer.setColumnProperties(columnNames);

		CellEditor[] editors = new CellEditor[columnNames.length];
		editors[0] = new TextCellEditor(viewer.getTable());
		viewer.setCellEditors(editors);

		return viewer;
	}

	/**
	 * Provides the content to the viewer.
	 */
	final class MyContentProvider implements IStructuredContentProvider, ListChangeListener {

		public MyContentProvider() {
			super();
		}

		public Object[] getElements(Object inputElement) {
			// The input is the question ItemList set in createControl.
			return ((ItemList) inputElement).toArray();
		}

		public void dispose() {

		}

		/**
		 * Moves this provider's listener from the old list to the new one, so only the list being
		 * shown drives table updates.
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			if (oldInput != null) {
				((ItemList) oldInput).removeListener(this);
			}
			if (newInput != null) {
				((ItemList) newInput).addListener(this);
			}
		}

		private void addQuestion(QuestionEntry question) {
			questionViewer.add(question);
		}

		private void removeQuestion(QuestionEntry question) {
			questionViewer.remove(question);
		}

		/**
		 * Swaps the row at fromIndex with the row above it and keeps the moved entry selected:
		 * with rows A, B, C and fromIndex 2, C goes to index 1 and B to index 2, giving A, C, B
		 * with C selected.
		 */
		public void moveUp(int fromIndex) {
			Object objectFrom = questionViewer.getElementAt(fromIndex);
			Object objectTo = questionViewer.getElementAt(fromIndex - 1);
			questionViewer.replace(objectFrom, fromIndex - 1);
			questionViewer.replace(objectTo, fromIndex);
			questionViewer.setSelection(new StructuredSelection(objectFrom));
		}

		/**
		 * Same swap with the row below: with rows A, B, C and fromIndex 0, the result is B, A, C
		 * with A selected.
		 */
		public void moveDown(int fromIndex) {
			Object objectFrom = questionViewer.getElementAt(fromIndex);
			Object objectTo = questionViewer.getElementAt(fromIndex + 1);
			questionViewer.replace(objectFrom, fromIndex + 1);
			questionViewer.replace(objectTo, fromIndex);
			questionViewer.setSelection(new StructuredSelection(objectFrom));
		}

		private void replaceQuestion(int index, QuestionEntry question) {
			questionViewer.replace(question, index);
		}

		public void elementRemoved(Object object) {
			removeQuestion((QuestionEntry) object);
		}

		public void elementReplaced(int index, Object object) {
			replaceQuestion(index, (QuestionEntry) object);
		}

		public void elementAdded(Object object) {
			addQuestion((QuestionEntry) object);
		}

	}

	/**
	 * Each row's icon comes from its question type and its text from the item's title.
	 */
	final class MyLabelProvider extends LabelProvider implements ITableLabelProvider {

		/**
		 * @see org.eclipse.jface.viewers.ILabelProvider#getImage(java.lang.Object)
		 */
		public Image getImage(Object element) {
			QuestionEntry questionEntry = (QuestionEntry) element;
			return questionEntry.getQuestion().getIcon();
		}

		/**
		 * @see org.eclipse.jface.viewers.ILabelProvider#getText(java.lang.Object)
		 */
		public String getText(Object element) {
			return ((QuestionEntry) element).getItem().getTitle();
		}

		/**
		 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnImage(java.lang.Object, int)
		 */
		public Image getColumnImage(Object element, int columnIndex) {
			// The table has a single column, so the column index is ignored.
			return getImage(element);
		}

		/**
		 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
		 */
		public String getColumnText(Object element, int columnIndex) {
			return getText(element);
		}

	}

}

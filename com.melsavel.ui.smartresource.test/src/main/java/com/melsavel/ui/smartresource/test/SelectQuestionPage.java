/*
 * First page of a new-question wizard. A one-column table lists three question types, and moving
 * on asks the selected type for its own QuestionPage, which becomes the next page and supplies the
 * finished item. The question page is cached in questionPage and selectedType and is rebuilt only
 * when the selected type's class changes, so going back and forward with the same type keeps what
 * was entered. isQuestionComplete tells the wizard when that second page is done.
 */
package com.melsavel.ui.smartresource.test;

import com.melsavel.ui.smartresource.test.questions.IQuestionType;
import com.melsavel.ui.smartresource.test.questions.QuestionPage;
import com.melsavel.ui.smartresource.test.questions.fill.FillQuestionType;
import com.melsavel.ui.smartresource.test.questions.multi.MultiQuestionType;
import com.melsavel.ui.smartresource.test.questions.single.SingleQuestionType;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.imsglobal.xsd.imsqti_v2p1.AssessmentItemType;

/**
 * Wizard page for choosing the type of a new question.
 */

public final class SelectQuestionPage extends WizardPage {
public SelectQuestionPage() {
	super("SelectQuestion");
	
	// Add the standard question types
	questionTypes.add(new SingleQuestionType());
	// The list order is the table order, and index 0 is selected when the control is built.
	questionTypes.add(new MultiQuestionType());
	questionTypes.add(new FillQuestionType());
	
	setTitle("New question");
	setDescription("Select the question type.");
}

/**
 * Delegates to the question page created in getNextPage, which exists only after the user has
 * moved past this page.
 */
public final AssessmentItemType getItem() {
	return questionPage.getItem();
}

public final IQuestionType getSelectedType() {
	IStructuredSelection sel = (IStructuredSelection)
		viewer.getSelection();
	
	// Returns null when the table has no selection.
	return (IQuestionType)sel.getFirstElement();
}

public final boolean isQuestionComplete() {
	// True only while another page is showing, a question page exists, and that page reports
	// itself complete. While this page is current the result stays false, even if a filled
	// question page is cached.
	if (!getContainer().getCurrentPage().equals(this) && questionPage != null
			&& questionPage.isPageComplete())
		return true;
	
	return false;
}

/**
 * @see IDialogPage#createControl(Composite)
 */

public final void createControl(Composite parent) {
	Composite container = new Composite(parent, SWT.NULL);
	
	// Layout
	GridLayout layout = new GridLayout();
	container.setLayout(layout);
	
	Composite composite = new Composite(container, SWT.NULL);
	GridData gd = new GridData(GridData.FILL_BOTH);
	composite.setLayoutData(gd);
	layout = new GridLayout(1, false);
	layout.verticalSpacing = 9;
	composite.setLayout(layout);
	
	Label label = new Label(composite, SWT.NULL);
	label.setText("Select the question type:");
	
	viewer = createViewer(composite);
	viewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
	viewer.setInput(questionTypes);
	// Pre-selects the first type so getSelectedType has a value and the page can be complete from
	// the start.
	viewer.setSelection(new StructuredSelection(
		((List<IQuestionType>)viewer.getInput()).get(0)));

	setPageComplete(true);
	setControl(container);
}

public final boolean canFlipToNextPage() {
	return true;
}

public final IWizardPage getNextPage() {
	IQuestionType qtype = getSelectedType();
	
	// With no selection, the cached page is returned unchanged, and it may be null.
	if (qtype != null)
	if (selectedType == null || !qtype.getClass().equals(selectedType.getClass())) {
		if (selectedType != null)
			questionPage.dispose();
	
		selectedType = qtype;
		questionPage = qtype.createPage();
		questionPage.setTitle(selectedType.getTypeName());
		// The new page is attached to this wizard here, since it is created in this method rather
		// than added through addPage.
		questionPage.setWizard(getWizard());
	}
	
	return questionPage;
}

private QuestionPage questionPage;
private IQuestionType selectedType;

/**
 * The initial capacity matches the three types added in the constructor.
 */
private List<IQuestionType> questionTypes = new ArrayList<IQuestionType>(3);
private TableViewer viewer;

private TableViewer createViewer(Composite parent) {
	Table table = new Table(parent, SWT.SINGLE | SWT.BORDER | SWT.H_SCROLL
		| SWT.V_SCROLL | SWT.FULL_SELECTION);
	table.setLinesVisible(false);
	table.setHeaderVisible(false);
	
	TableColumn column = new TableColumn(table, SWT.LEFT, 0);
	// The only column gets a fixed width of 400 pixels, and the header is hidden.
	column.setWidth(400);
	
	TableViewer viewer = new TableViewer(table);
	viewer.setLabelProvider(new MyLabelProvider());
	viewer.setContentProvider(new MyContentProvider());

	String[] columnNames = new String[] {"c"};
	// The single property name pairs with the single text cell editor set below.
	viewer.setColumnProperties(columnNames);

	// Create the cell editors
	CellEditor[] editors = new CellEditor[1];
	editors[0] = new TextCellEditor(viewer.getTable());

	// Set the cell editors
	viewer.setCellEditors(editors);
	
	return viewer;
}

final class MyContentProvider implements IStructuredContentProvider {
	public final Object[] getElements(Object parent) {
		// Expects the viewer input to be the list of question types set in createControl.
		return ((List<IQuestionType>)parent).toArray();
	}

	public final void dispose() {
	}
	
	public final void inputChanged(Viewer v, Object oldInput, Object newInput) {
	}
}

final class MyLabelProvider extends LabelProvider implements ITableLabelProvider {
	public final Image getImage(Object obj) {
		IQuestionType qtype = (IQuestionType)obj;
		return qtype.getIcon();
	}
	
	public final String getText(Object obj) {
		IQuestionType qtype = (IQuestionType)obj;
		return qtype.getTypeName();
	}
	
	/**
	 * Columns show the same icon and type name as the plain label methods, whatever the column
	 * index.
	 */
	public final Image getColumnImage(Object obj, int index) {
		return getImage(obj);
	}
	
	public final String getColumnText(Object obj, int index) {
		return getText(obj);
	}
}
}

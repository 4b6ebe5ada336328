/*
 * Edits a single-answer multiple-choice question in a wizard page and converts it to and from a
 * QTI 2.1 assessment item. Ten answer rows each pair a radio button with a text field, and typing
 * into a field enables that row's radio. Every edit re-runs validatePage, which keeps the page
 * incomplete until the title, the question, at least two answers written in order and a correct
 * answer are present. getItem builds a new item from the widgets, using "R_" plus the row index as
 * choice identifiers, and setItem fills the widgets from such an item. Both touch widgets that
 * createControl builds, so createControl must run first.
 */
package com.melsavel.ui.smartresource.test.questions.single;

import com.melsavel.ui.smartresource.test.questions.QuestionPage;

import java.math.BigInteger;
import java.util.List;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.imsglobal.xsd.imsqti_v2p1.AssessmentItemType;
import org.imsglobal.xsd.imsqti_v2p1.BaseTypeType;
import org.imsglobal.xsd.imsqti_v2p1.CardinalityType;
import org.imsglobal.xsd.imsqti_v2p1.ChoiceInteractionType;
import org.imsglobal.xsd.imsqti_v2p1.CorrectResponseType;
import org.imsglobal.xsd.imsqti_v2p1.ItemBodyType;
import org.imsglobal.xsd.imsqti_v2p1.ObjectFactory;
import org.imsglobal.xsd.imsqti_v2p1.PromptType;
import org.imsglobal.xsd.imsqti_v2p1.ResponseDeclarationType;
import org.imsglobal.xsd.imsqti_v2p1.SimpleChoiceType;
import org.imsglobal.xsd.imsqti_v2p1.ValueType;

public final class SingleQuestionPage extends WizardPage implements QuestionPage {

    private Text titleText;
    private Text questionText;
    /**
     * Both arrays are indexed by row 0 to 9. A row counts as present only while its radio is
     * enabled, which the answer text listener or setItem turns on.
     */
    private Button[] correctButtons = new Button[10];
    private Text[] answerTexts = new Text[10];


    public SingleQuestionPage() {
	// The page name is the Class.toString of the type class, in the form "class " plus the
	// qualified name.
	super(SingleQuestionType.class.toString());
	setDescription("Select the title, question and answers for the question.");
    }

    @Override
    public final boolean canFlipToNextPage() {
	// No next page is ever offered, so this page ends the wizard once it is complete.
	return false;
    }

    @Override
    public final void createControl(Composite parent) {
	Composite container = new Composite(parent, SWT.NONE);
	GridLayout layout = new GridLayout();
	container.setLayout(layout);

	Composite fieldContainer = new Composite(container, SWT.NONE);
	GridData gd = new GridData(GridData.FILL_HORIZONTAL);
	fieldContainer.setLayoutData(gd);
	layout = new GridLayout(1, false);
	layout.verticalSpacing = 9;
	fieldContainer.setLayout(layout);

	Group titleGroup = new Group(fieldContainer, SWT.NONE);
	gd = new GridData(GridData.FILL_HORIZONTAL);
	titleGroup.setLayoutData(gd);
	titleGroup.setLayout(new FillLayout(SWT.HORIZONTAL));
	titleGroup.setText("Title");

	titleText = new Text(titleGroup, SWT.SINGLE | SWT.BORDER);
	titleText.addModifyListener(new ModifyListener() {

	    @Override
	    public final void modifyText(ModifyEvent e) {
		validatePage();
	    }
	});

	Group questionGroup = new Group(fieldContainer, SWT.NONE);
	gd = new GridData(GridData.FILL_HORIZONTAL);
	gd.heightHint = 50;
	gd.grabExcessVerticalSpace = true;
	questionGroup.setLayoutData(gd);
	questionGroup.setLayout(new FillLayout(SWT.HORIZONTAL));
	questionGroup.setText("Question");

	questionText = new Text(questionGroup, SWT.MULTI | SWT.BORDER);
	questionText.addModifyListener(new ModifyListener() {

	    @Override
	    public final void modifyText(ModifyEvent e) {
		validatePage();
	    }
	});

	Group answersGroup = new Group(fieldContainer, SWT.NONE);
	gd = new GridData(GridData.FILL_HORIZONTAL);
	gd.grabExcessVerticalSpace = true;
	answersGroup.setLayoutData(gd);
	layout = new GridLayout(3, false);
	answersGroup.setLayout(layout);
	answersGroup.setText("Possible answers");

	// This first label stays empty and fills the number column, so the two headers sit above the
	// radio and text columns of the three-column grid.
	Label answersColumnLabel = new Label(answersGroup, SWT.NONE);
	answersColumnLabel = new Label(answersGroup, SWT.NONE);
	gd = new GridData();
	gd.horizontalAlignment = SWT.CENTER;
	answersColumnLabel.setLayoutData(gd);
	answersColumnLabel.setText("Correct");

	answersColumnLabel = new Label(answersGroup, SWT.NONE);
	gd = new GridData();
	gd.horizontalAlignment = SWT.CENTER;
	answersColumnLabel.setLayoutData(gd);
	answersColumnLabel.setText("Answer");

	for (int i = 0; i < 10; i++) {
	    // j is a final copy of the loop index that the anonymous listener can capture.
	    final int j = i;
	    Label labelNum = new Label(answersGroup, SWT.NONE);
	    labelNum.setText(String.valueOf(i + 1) + ".");
	    labelNum.setEnabled(false);

	    correctButtons[i] = new Button(answersGroup, SWT.RADIO);
	    correctButtons[i].setEnabled(false);
	    gd = new GridData();
	    gd.horizontalAlignment = SWT.CENTER;
	    correctButtons[i].setLayoutData(gd);
	    correctButtons[i].addSelectionListener(new SelectionAdapter() {

			@Override
			public final void widgetSelected(SelectionEvent e) {
			    validatePage();
			}

	    });

	    answerTexts[i] = new Text(answersGroup, SWT.SINGLE | SWT.BORDER);
	    gd = new GridData(GridData.FILL_HORIZONTAL);
	    answerTexts[i].setLayoutData(gd);
	    answerTexts[i].addModifyListener(new ModifyListener() {

		@Override
		public final void modifyText(ModifyEvent e) {
		    // Whitespace-only text counts as empty. Disabling the radio removes the row from
		    // getItem and from the correct-answer check, even if the radio stays selected.
		    boolean empty = answerTexts[j].getText().trim().length() == 0;
		    labelNum.setEnabled(!empty);
		    correctButtons[j].setEnabled(!empty);
		    validatePage();
		}
	    });
	}

	// The page starts incomplete because no listener has run validatePage yet.
	setPageComplete(false);

	setControl(container);
    }

    @Override
    public final AssessmentItemType getItem() {
	ObjectFactory objectFactory = new ObjectFactory();
	AssessmentItemType questionItem = objectFactory.createAssessmentItemType();
	questionItem.setIdentifier("question");
	questionItem.setTitle(titleText.getText());
	questionItem.setAdaptive(false);
	questionItem.setTimeDependent(false);

	ResponseDeclarationType response = objectFactory.createResponseDeclarationType();
	response.setIdentifier("response");
	response.setCardinality(CardinalityType.SINGLE);
	response.setBaseType(BaseTypeType.IDENTIFIER);
	questionItem.getResponseDeclaration().add(response);

	CorrectResponseType correctResponse = objectFactory.createCorrectResponseType();
	response.setCorrectResponse(correctResponse);
	// Only the first radio that is both enabled and selected supplies the correct value. If there
	// is none, the correct response is left with no values.
	for (int i = 0; i < 10; i++) {
	    if ((correctButtons[i].isEnabled()) && (correctButtons[i].getSelection())) {
		ValueType value = objectFactory.createValueType();
		value.setValue("R_" + i);
		correctResponse.getValue().add(value);
		break;
	    }
	}

	ItemBodyType itemBody = objectFactory.createItemBodyType();
	questionItem.setItemBody(itemBody);
	ChoiceInteractionType choiceInteraction = objectFactory.createChoiceInteractionType();
	choiceInteraction.setResponseIdentifier(response.getIdentifier());
	// With shuffle on and every choice set to unfixed, a renderer may present the answers in any
	// order. The "R_" identifiers still tie each answer to its original row.
	choiceInteraction.setShuffle(true);
	choiceInteraction.setMaxChoices(BigInteger.ONE);
	itemBody.getBlockElementGroup().add(choiceInteraction);

	PromptType prompt = objectFactory.createPromptType();
	prompt.getContent().add(questionText.getText());
	choiceInteraction.setPrompt(prompt);

	// Choices stop at the first disabled row. For example, rows 0 to 2 filled give R_0, R_1 and
	// R_2. The order rule in validatePage means a complete page has no filled row after a gap.
	for (int i = 0; i < 10; i++) {
	    if (!correctButtons[i].isEnabled()) {
		break;
	    }
	    SimpleChoiceType choice = objectFactory.createSimpleChoiceType();
	    choice.setIdentifier("R_" + i);
	    choice.setFixed(false);
	    choice.getContent().add(answerTexts[i].getText());
	    choiceInteraction.getSimpleChoice().add(choice);
	}

	return questionItem;
    }

    @Override
    public final void setItem(AssessmentItemType item) {
	// Expects the shape that getItem produces. The first block element must be a choice
	// interaction, the first prompt content must be a String, and the first response declaration
	// must carry at least one correct value. There must be at most ten choices.
	titleText.setText(item.getTitle());

	ItemBodyType itemBody = item.getItemBody();
	List<Object> content = itemBody.getBlockElementGroup();
	ChoiceInteractionType choiceInteraction = (ChoiceInteractionType) content.get(0);
	PromptType prompt = choiceInteraction.getPrompt();
	questionText.setText((String) prompt.getContent().get(0));

	List<ResponseDeclarationType> responses = item.getResponseDeclaration();
	CorrectResponseType correctResponse = responses.get(0).getCorrectResponse();
	ValueType correctValue = correctResponse.getValue().get(0);

	int i = 0;
	List<SimpleChoiceType> simpleChoices = choiceInteraction.getSimpleChoice();
	for (SimpleChoiceType choice : simpleChoices) {
	    correctButtons[i].setEnabled(true);
	    answerTexts[i].setText((String) choice.getContent().get(0));
	    // Selects the row whose identifier matches the correct value. For example, "R_1" selects
	    // the second radio.
	    if (correctValue.getValue().equals(choice.getIdentifier())) {
		correctButtons[i].setSelection(true);
	    }
	    i++;
	}
    }

    /**
     * Checks run in a fixed order, and the first failure sets the message and returns. The page
     * becomes complete only when every check passes.
     */
    protected final void validatePage() {
	if (titleText.getText().trim().length() == 0) {
	    setErrorMessage("The title must be specified.");
	    setPageComplete(false);
	    return;
	}

	if (questionText.getText().trim().length() == 0) {
	    setErrorMessage("The question must be specified.");
	    setPageComplete(false);
	    return;
	}

	// Fails when an empty row is followed by a filled one. For example, rows 0 and 2 filled with
	// row 1 empty fails.
	boolean lastEmpty = false;
	for (int i = 0; i < 10; i++) {
	    boolean empty = answerTexts[i].getText().trim().length() == 0;
	    if (lastEmpty && !empty) {
		setErrorMessage("The answers must be written in order.");
		setPageComplete(false);
		return;
	    }
	    lastEmpty = empty;
	}

	// Because the order check has passed, filled rows 0 and 1 mean at least two answers exist.
	if ((answerTexts[0].getText().trim().length() == 0) || (answerTexts[1].getText().trim().length() == 0)) {
	    setErrorMessage("There must be at least two possible answers.");
	    setPageComplete(false);
	    return;
	}

	boolean correctSelected = false;
	// Only enabled radios count. A selection left on a row whose text was cleared does not satisfy
	// this check.
	for (int i = 0; i < 10; i++) {
	    if ((correctButtons[i].isEnabled()) && (correctButtons[i].getSelection())) {
		correctSelected = true;
		break;
	    }
	}
	if (!correctSelected) {
	    setErrorMessage("The correct answer must be specified.");
	    setPageComplete(false);
	    return;
	}

	setErrorMessage(null);
	setPageComplete(true);
    }

}

/*
 * Wizard page for a multiple-response choice question that maps a title, a question prompt and up
 * to ten answer rows, each with a Correct check box, to and from a QTI 2.1 assessment item.
 * createControl builds the rows and must run before setItem or getItem. A row's check box is
 * enabled exactly when its answer text is non-blank, and both getItem and updatePageState treat
 * enabled boxes as marking the rows in use. Row i maps to the choice identifier "R_" + i, which
 * links the correct response values to the simple choices.
 */
package com.melsavel.ui.smartresource.test.questions.multi;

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

import com.melsavel.ui.smartresource.test.questions.QuestionPage;

public final class MultiQuestionPage extends WizardPage implements QuestionPage {

    private Text titleText;

    private Text questionText;

    private Button[] correctButtons;

    private Text[] answerTexts;

    public MultiQuestionPage() {
        super(MultiQuestionType.class.toString());

        // Both arrays hold the ten answer rows by index. The literal 10 also bounds the loops in
        // getItem, createControl and updatePageState, so changing the row count means changing all
        // of them.
        this.correctButtons = new Button[10];
        this.answerTexts = new Text[10];

        setDescription("Select the title, question and answers for the question.");
    }

    /**
     * Expects an item shaped like getItem's output: the choice interaction first in the body, its
     * prompt as the question, and its simple choices in row order. Choices fill rows from 0, so an
     * item with more than ten choices throws ArrayIndexOutOfBoundsException. Boxes are only set
     * here, never cleared.
     */
    public void setItem(AssessmentItemType item) {
        titleText.setText(item.getTitle());

        ItemBodyType itemBody = item.getItemBody();

        List<Object> blockElementGroup = itemBody.getBlockElementGroup();

        ChoiceInteractionType choiceInteraction = (ChoiceInteractionType) blockElementGroup
                .get(0);

        PromptType prompt = choiceInteraction.getPrompt();

        questionText.setText((String) prompt.getContent().get(0));

        List<ResponseDeclarationType> responseDeclaration = item
                .getResponseDeclaration();

        CorrectResponseType correctResponse = responseDeclaration.get(0)
                .getCorrectResponse();

        List<ValueType> corrects = correctResponse.getValue();

        int i = 0;

        List<SimpleChoiceType> list = choiceInteraction.getSimpleChoice();
        for (SimpleChoiceType choice : list) {
            // The setText below fires the row's modify listener, which sets the box's enabled
            // state again from whether the text is blank.
            correctButtons[i].setEnabled(true);

            answerTexts[i].setText((String) choice.getContent().get(0));

            for (ValueType correct : corrects) {
                // Matching is by identifier string; for example, a correct value "R_2" checks the
                // row whose choice has the identifier "R_2".
                if (correct.getValue().equals(choice.getIdentifier())) {
                    correctButtons[i].setSelection(true);
                }
            }

            i++;
        }
    }

    /**
     * Builds a new item on each call. The response has multiple cardinality and an identifier base
     * type, so its correct values are choice identifiers, not answer text.
     */
    public AssessmentItemType getItem() {
        ObjectFactory objectFactory = new ObjectFactory();
        AssessmentItemType item = objectFactory.createAssessmentItemType();
        item.setIdentifier("question");
        item.setTitle(titleText.getText());
        item.setAdaptive(false);
        item.setTimeDependent(false);

        ResponseDeclarationType response = objectFactory
                .createResponseDeclarationType();
        response.setIdentifier("response");
        response.setCardinality(CardinalityType.MULTIPLE);
        response.setBaseType(BaseTypeType.IDENTIFIER);
        item.getResponseDeclaration().add(response);

        CorrectResponseType correctResponse = objectFactory
                .createCorrectResponseType();
        response.setCorrectResponse(correctResponse);

        // Every enabled and checked row adds "R_" plus its index; for example, rows 0 and 2
        // checked give the values R_0 and R_2.
        for (int i = 0; i < 10; i++) {
            if (correctButtons[i].isEnabled() && correctButtons[i].getSelection()) {
                ValueType value = objectFactory.createValueType();
                value.setValue("R_" + i);
                correctResponse.getValue().add(value);
            }
        }

        ItemBodyType itemBody = objectFactory.createItemBodyType();
        item.setItemBody(itemBody);

        ChoiceInteractionType choiceInteraction = objectFactory
                .createChoiceInteractionType();
        choiceInteraction.setResponseIdentifier(response.getIdentifier());
        // Shuffle lets delivery reorder the choices. Under QTI, a maxChoices of 0 sets no limit on
        // how many choices may be selected.
        choiceInteraction.setShuffle(true);
        choiceInteraction.setMaxChoices(BigInteger.ZERO);
        itemBody.getBlockElementGroup().add(choiceInteraction);

        PromptType prompt = objectFactory.createPromptType();
        prompt.getContent().add(questionText.getText());
        choiceInteraction.setPrompt(prompt);

        // Rows are emitted from 0 up to the first disabled one, so only the leading run of filled
        // rows becomes choices. On a complete page, updatePageState has already required filled
        // rows to come first.
        for (int i = 0; i < 10; i++) {
            if (correctButtons[i].isEnabled()) {
                SimpleChoiceType choice = objectFactory.createSimpleChoiceType();
                choice.setIdentifier("R_" + i);
                choice.setFixed(false);
                choice.getContent().add(answerTexts[i].getText());
                choiceInteraction.getSimpleChoice().add(choice);
            } else {
                break;
            }
        }

        return item;
    }

    /**
     * No page follows this one, so Next stays disabled.
     */
    public boolean canFlipToNextPage() {
        return false;
    }

    public void createControl(Composite parent) {
        Composite container = new Composite(parent, SWT.NONE);
        GridLayout gl = new GridLayout();
        container.setLayout(gl);

        Composite fieldContainer = new Composite(container, SWT.NONE);
        GridData gd = new GridData(GridData.FILL_HORIZONTAL);
        fieldContainer.setLayoutData(gd);

        gl = new GridLayout(1, false);

        gl.verticalSpacing = 9;
        fieldContainer.setLayout(gl);

        //Title
        Group titleGroup = new Group(fieldContainer, SWT.NONE);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        titleGroup.setLayoutData(gd);
        titleGroup.setLayout(new FillLayout(SWT.HORIZONTAL));
        titleGroup.setText("Title");
        titleText = new Text(titleGroup, SWT.SINGLE | SWT.BORDER);
        titleText.addModifyListener(new ModifyListener() {

            public void modifyText(ModifyEvent e) {
                updatePageState();
            }

        });

        //Question
        Group questionGroup = new Group(fieldContainer, SWT.NONE);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.heightHint = 50;
        gd.grabExcessVerticalSpace = true;
        questionGroup.setLayoutData(gd);
        questionGroup.setLayout(new FillLayout(SWT.HORIZONTAL));
        questionGroup.setText("Question");
        questionText = new Text(questionGroup, SWT.MULTI | SWT.BORDER);
        questionText.addModifyListener(new ModifyListener() {

            public void modifyText(ModifyEvent e) {
                updatePageState();
            }

        });

        //Answers
        Group answersGroup = new Group(fieldContainer, SWT.NONE);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.grabExcessVerticalSpace = true;
        answersGroup.setLayoutData(gd);
        // Three columns per row: number label, Correct check box and answer text. The heading row
        // is an empty cell and two centred headers.
        gl = new GridLayout(3, false);
        answersGroup.setLayout(gl);
        answersGroup.setText("Possible answers");

        new Label(answersGroup, SWT.NONE);

        Label label = new Label(answersGroup, SWT.NONE);
        gd = new GridData();
        gd.horizontalAlignment = GridData.CENTER;
        label.setLayoutData(gd);
        label.setText("Correct");

        label = new Label(answersGroup, SWT.NONE);
        gd = new GridData();
        gd.horizontalAlignment = GridData.CENTER;
        label.setLayoutData(gd);
        label.setText("Answer");

        for (int i = 0; i < 10; i++) {
            // Final copy of the loop index, so the listener below can reach its own row.
            final int j = i;

            final Label labelNum = new Label(answersGroup, SWT.NONE);
            labelNum.setText(String.valueOf(i + 1) + ".");
            // The number label and check box start disabled; the answer text's listener enables
            // them once the text is non-blank.
            labelNum.setEnabled(false);

            correctButtons[i] = new Button(answersGroup, SWT.CHECK);
            correctButtons[i].setEnabled(false);
            gd = new GridData();
            gd.horizontalAlignment = GridData.CENTER;
            correctButtons[i].setLayoutData(gd);
            correctButtons[i].addSelectionListener(new SelectionAdapter() {

                public void widgetSelected(SelectionEvent e) {
                    updatePageState();
                }

            });

            answerTexts[i] = new Text(answersGroup, SWT.SINGLE | SWT.BORDER);
            gd = new GridData(GridData.FILL_HORIZONTAL);
            answerTexts[i].setLayoutData(gd);
            answerTexts[i].addModifyListener(new ModifyListener() {

                public void modifyText(ModifyEvent e) {
                    // Blank means empty after trim, so typing only spaces leaves the row disabled
                    // and excludes it from the item.
                    boolean empty = answerTexts[j].getText().trim().length() == 0;
                    labelNum.setEnabled(!empty);
                    correctButtons[j].setEnabled(!empty);

                    updatePageState();
                }

            });
        }

        // Starts incomplete because every field is empty until the user types or setItem fills
        // them.
        setPageComplete(false);
        setControl(container);
    }

    /**
     * Checks, in order, the title, the question, the answer ordering, that there are at least two
     * answers and that at least one is correct. The first failure sets its message and returns.
     */
    protected void updatePageState() {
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

        // Rejects a filled row that follows a blank one; for example, answers "a", "", "c" fail at
        // row 2 because row 1 was blank.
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

        // Once the order check has passed, filled rows 0 and 1 are enough to prove there are at
        // least two answers.
        if (answerTexts[0].getText().trim().length() == 0
                || answerTexts[1].getText().trim().length() == 0) {
            setErrorMessage("There must be at least two possible answers.");
            setPageComplete(false);

            return;
        }

        boolean foundCorrect = false;

        // A checked box on a blank row is disabled, so it does not count as a correct answer.
        for (int i = 0; i < 10; i++) {
            if (correctButtons[i].isEnabled() && correctButtons[i].getSelection()) {
                foundCorrect = true;

                break;
            }
        }

        if (!foundCorrect) {
            setErrorMessage("At least one answer must be a correct answer.");
            setPageComplete(false);

            return;
        }

        setErrorMessage(null);
        setPageComplete(true);
    }

}

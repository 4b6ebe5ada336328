/*
 * Wizard page for a fill-the-blank question that maps three text fields (title, question, answer)
 * to and from a QTI 2.1 assessment item. createControl builds the widgets and must run before
 * setItem or getItem, since both read the fields it assigns. getItem builds the item from the
 * current text. setItem reads back the same layout: the question is the first div in the item
 * body, and the answer is the first correct value of the first response declaration. Every text
 * change runs updatePageState, which sets the error message and page completion.
 */
package com.melsavel.ui.smartresource.test.questions.fill;

import com.melsavel.ui.smartresource.test.questions.QuestionPage;

import java.util.List;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Text;
import org.imsglobal.xsd.imsqti_v2p1.AssessmentItemType;
import org.imsglobal.xsd.imsqti_v2p1.BaseTypeType;
import org.imsglobal.xsd.imsqti_v2p1.CardinalityType;
import org.imsglobal.xsd.imsqti_v2p1.CorrectResponseType;
import org.imsglobal.xsd.imsqti_v2p1.DivType;
import org.imsglobal.xsd.imsqti_v2p1.ItemBodyType;
import org.imsglobal.xsd.imsqti_v2p1.ObjectFactory;
import org.imsglobal.xsd.imsqti_v2p1.ResponseDeclarationType;
import org.imsglobal.xsd.imsqti_v2p1.TextEntryInteractionType;
import org.imsglobal.xsd.imsqti_v2p1.ValueType;

public final class FillQuestionPage extends WizardPage implements QuestionPage {

    /**
     * The three text fields stay null until createControl assigns them.
     */
    private Text titleText;

    private Text questionText;

    private Text answerText;

    public FillQuestionPage() {
        // The page name is the Class.toString of FillQuestionType, for example "class
        // com.melsavel.ui.smartresource.test.questions.fill.FillQuestionType".
        super(FillQuestionType.class.toString());

        setDescription("Select the title, question and answer for the question.");
    }

    /**
     * Expects an item shaped like getItem's output; any other shape throws ClassCastException on
     * the casts or IndexOutOfBoundsException on the get(0) calls. Each setText fires its modify
     * listener, so the page state is recomputed from the loaded values.
     */
    public void setItem(AssessmentItemType item) {
        titleText.setText(item.getTitle());

        ItemBodyType itemBody = item.getItemBody();

        List<Object> blockElementGroup = itemBody.getBlockElementGroup();

        // Index 0 is the question div, because getItem adds the text entry interaction after it at
        // index 1.
        DivType div = (DivType) blockElementGroup.get(0);
        questionText.setText((String) div.getContent().get(0));

        List<ResponseDeclarationType> responseDeclaration = item
                .getResponseDeclaration();

        CorrectResponseType correctResponse = responseDeclaration.get(0)
                .getCorrectResponse();

        List<ValueType> value = correctResponse.getValue();

        answerText.setText(value.get(0).getValue());
    }

    /**
     * Builds a new item on each call from the text as typed, without trimming. The fixed
     * identifiers "question" and "response" tie the text entry interaction to its declaration.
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
        // One string answer: single cardinality and string base type, with the correct value
        // holding the answer text exactly.
        response.setCardinality(CardinalityType.SINGLE);
        response.setBaseType(BaseTypeType.STRING);
        item.getResponseDeclaration().add(response);

        CorrectResponseType correctResponse = objectFactory
                .createCorrectResponseType();
        response.setCorrectResponse(correctResponse);

        ValueType value = objectFactory.createValueType();
        value.setValue(answerText.getText());
        correctResponse.getValue().add(value);

        ItemBodyType itemBody = objectFactory.createItemBodyType();
        item.setItemBody(itemBody);

        DivType questionDiv = objectFactory.createDivType();
        questionDiv.getContent().add(questionText.getText());
        itemBody.getBlockElementGroup().add(questionDiv);

        TextEntryInteractionType textEntry = objectFactory
                .createTextEntryInteractionType();
        // Binds the blank to the response declaration above through the identifier "response".
        textEntry.setResponseIdentifier(response.getIdentifier());
        itemBody.getBlockElementGroup().add(textEntry);

        return item;
    }

    /**
     * No page follows this one, so Next stays disabled whether or not the page is complete.
     */
    public boolean canFlipToNextPage() {
        return false;
    }

    public void createControl(Composite parent) {
        Composite container = new Composite(parent, SWT.NONE);
        GridLayout gl = new GridLayout();
        container.setLayout(gl);

        Composite fieldContainer = new Composite(container, SWT.NONE);
        GridData gd = new GridData(GridData.FILL_BOTH);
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
        gd = new GridData(GridData.FILL_BOTH);
        // The question box asks for 50 pixels of height and takes extra vertical space, since it
        // is the only multi-line field.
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

        //Answer
        Group answerGroup = new Group(fieldContainer, SWT.NONE);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        answerGroup.setLayoutData(gd);
        answerGroup.setLayout(new FillLayout(SWT.HORIZONTAL));
        answerGroup.setText("Answer");
        answerText = new Text(answerGroup, SWT.SINGLE | SWT.BORDER);
        answerText.addModifyListener(new ModifyListener() {

            public void modifyText(ModifyEvent e) {
                updatePageState();
            }

        });

        // Starts incomplete because all three fields are empty until the user types or setItem
        // fills them.
        setPageComplete(false);
        setControl(container);
    }

    /**
     * Checks title, then question, then answer, and reports only the first blank one;
     * whitespace-only text counts as blank. For example, a title of "  " together with an empty
     * answer reports the title message. Only when all three pass is the message cleared and the
     * page marked complete.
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

        if (answerText.getText().trim().length() == 0) {
            setErrorMessage("The answer must be specified.");
            setPageComplete(false);

            return;
        }

        setErrorMessage(null);
        setPageComplete(true);
    }
}

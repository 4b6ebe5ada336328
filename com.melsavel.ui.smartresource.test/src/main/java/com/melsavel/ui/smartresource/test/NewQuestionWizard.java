package com.melsavel.ui.smartresource.test;

import com.melsavel.ui.smartresource.test.questions.IQuestionType;

import org.eclipse.jface.wizard.Wizard;
import org.imsglobal.xsd.imsqti_v2p1.AssessmentItemType;

/**
 * Wizard for creating a new question.
 */
public final class NewQuestionWizard extends Wizard {

    private AssessmentItemType item;

    private SelectQuestionPage questionPage;

    private IQuestionType questionType;

    /**
     * Constructs the wizard.
     */
    public NewQuestionWizard() {
        super();
        // Shows Back and Next buttons even though only one page is added.
        setForcePreviousAndNextButtons(true);
        setWindowTitle("New question");
    }

    /**
     * Stays null until performFinish has run, for example when the wizard is cancelled.
     */
    public AssessmentItemType getItem() {
        return item;
    }

    public IQuestionType getQuestionType() {
        return questionType;
    }

    /**
     * Adding the page to the wizard.
     */
    public void addPages() {
        questionPage = new SelectQuestionPage();
        addPage(questionPage);
    }

    public boolean canFinish() {
        // Relies on questionPage, which only addPages sets, so this must not be called before the
        // pages are added.
        return questionPage.isQuestionComplete();
    }

    /**
     * This method is called when 'Finish' button is pressed in the wizard. It keeps the item and the question type
     * from the page.
     */
    public boolean performFinish() {
        item = questionPage.getItem();
        questionType = questionPage.getSelectedType();
        // Returning true lets the wizard close.
        return true;
    }

}

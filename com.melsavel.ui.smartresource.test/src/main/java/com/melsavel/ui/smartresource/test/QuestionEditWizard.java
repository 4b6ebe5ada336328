/*
 * Wraps a question type's own page in a wizard that edits one QTI item. The type creates the page,
 * the page is filled with the item once its controls exist, and on finish the page's item replaces
 * the stored one, which callers read through getItem.
 */
package com.melsavel.ui.smartresource.test;

import com.melsavel.ui.smartresource.test.questions.IQuestionType;
import com.melsavel.ui.smartresource.test.questions.QuestionPage;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;
import org.imsglobal.xsd.imsqti_v2p1.AssessmentItemType;

public final class QuestionEditWizard extends Wizard {
public QuestionEditWizard(IQuestionType questionType, AssessmentItemType item) {
	this.questionType = questionType;
	this.item = item;
	setWindowTitle("Edit question");
}

/**
 * Returns the item passed in until performFinish runs, so after a cancel it is still the original.
 */
public final AssessmentItemType getItem() {
	return item;
}

public final void addPages() {
	page = questionType.createPage();
	page.setTitle(questionType.getTypeName());
	addPage(page);
}

@Override
public final void createPageControls(Composite pageContainer) {
	super.createPageControls(pageContainer);
	page.setItem(item);
}

public final boolean performFinish() {
	item = page.getItem();
	return true;
}

private QuestionPage page;

private IQuestionType questionType;

private AssessmentItemType item;
}

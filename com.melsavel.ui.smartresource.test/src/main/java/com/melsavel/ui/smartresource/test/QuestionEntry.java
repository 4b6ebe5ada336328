/*
 * Pairs a question type with its QTI item. TestFilesWriter writes the type's class name into the
 * item reference identifier, and EditTestWizard reads that name back to recreate the type.
 */
package com.melsavel.ui.smartresource.test;

import com.melsavel.ui.smartresource.test.questions.IQuestionType;

import org.imsglobal.xsd.imsqti_v2p1.AssessmentItemType;

public final class QuestionEntry {
	public QuestionEntry(IQuestionType question, AssessmentItemType item) {
		this.question = question;
		this.item = item;
	}
	
	public final AssessmentItemType getItem() {
		return item;
	}
	
	public final IQuestionType getQuestion() {
		return question;
	}
	
	private IQuestionType question;
	private AssessmentItemType item;
}

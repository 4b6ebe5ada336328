/*
 * Describes the single-answer question type, giving its display name, an icon loaded through the
 * plugin singleton from icons/single.gif, and a factory that returns a new SingleQuestionPage on
 * each call.
 */
package com.melsavel.ui.smartresource.test.questions.single;

import com.melsavel.ui.smartresource.test.TestSmartResourcePlugin;
import com.melsavel.ui.smartresource.test.questions.IQuestionType;
import com.melsavel.ui.smartresource.test.questions.QuestionPage;

import org.eclipse.swt.graphics.Image;

public class SingleQuestionType implements IQuestionType {

	public SingleQuestionType() {
	}

	@Override
	public final String getTypeName() {
		return "Question with one possible answer";
	}

	@Override
	public final Image getIcon() {
		return TestSmartResourcePlugin.getInstance().loadImage("icons/single.gif");
	}

	@Override
	public final QuestionPage createPage() {
		return new SingleQuestionPage();
	}

}

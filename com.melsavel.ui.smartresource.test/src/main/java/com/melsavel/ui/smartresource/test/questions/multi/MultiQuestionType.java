/*
 * Describes the multiple-response question kind: its display name, an icon loaded through the
 * plugin from icons/multi.gif, and a new MultiQuestionPage for each createPage call.
 */
package com.melsavel.ui.smartresource.test.questions.multi;

import com.melsavel.ui.smartresource.test.TestSmartResourcePlugin;
import com.melsavel.ui.smartresource.test.questions.IQuestionType;
import com.melsavel.ui.smartresource.test.questions.QuestionPage;

import org.eclipse.swt.graphics.Image;

public class MultiQuestionType implements IQuestionType {

    public final String getTypeName() {
        return "Question with many possible answers";
    }

    public final Image getIcon() {
        return TestSmartResourcePlugin.getInstance().loadImage("icons/multi.gif");
    }

    public final QuestionPage createPage() {
        return new MultiQuestionPage();
    }

}

/*
 * Describes the fill-the-blank question kind: its display name, an icon loaded through the plugin
 * from icons/fill.gif, and a new FillQuestionPage for each createPage call.
 */
package com.melsavel.ui.smartresource.test.questions.fill;

import com.melsavel.ui.smartresource.test.TestSmartResourcePlugin;
import com.melsavel.ui.smartresource.test.questions.IQuestionType;
import com.melsavel.ui.smartresource.test.questions.QuestionPage;

import org.eclipse.swt.graphics.Image;

public class FillQuestionType implements IQuestionType {

    public final String getTypeName() {
        return "Fill the blank question";
    }

    public final Image getIcon() {
        return TestSmartResourcePlugin.getInstance().loadImage("icons/fill.gif");
    }

    public final QuestionPage createPage() {
        return new FillQuestionPage();
    }

}

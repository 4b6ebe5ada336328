package com.melsavel.ui.smartresource.test.questions;

import org.eclipse.swt.graphics.Image;

/**
 * 
 * <p>
 * Describes a kind of test question. The following information (methods) must be provided:
 * </p>
 * <ul>
 *    <li>The type name of the question.</li>
 *    <li>The icon of the question type.</li>
 *    <li>The wizard page used to edit a question of this type.</li>
 * </ul> 
 */
public interface IQuestionType {

    /**
     * Returns the question type name of the resource. 
     * @return Question type string.
     */
    String getTypeName();
    
    /**
     * Returns the type icon. 
     * @return Image icon.
     */
    Image getIcon();
    
    /**
     * Instantiates and returns a question page. 
     * @return The question page.
     */
    QuestionPage createPage();
}

package com.melsavel.ui.smartresource.test.questions;

import org.eclipse.jface.wizard.IWizardPage;
import org.imsglobal.xsd.imsqti_v2p1.AssessmentItemType;

/**
 * 
 * <p>
 * Provides a question page used in the wizard.
 * </p>
 */
public interface QuestionPage extends IWizardPage {
    
    /**
     * getItem builds an item from the page's fields; setItem fills those fields from one.
     */
    public void setItem(AssessmentItemType item);
    
    public AssessmentItemType getItem();
}

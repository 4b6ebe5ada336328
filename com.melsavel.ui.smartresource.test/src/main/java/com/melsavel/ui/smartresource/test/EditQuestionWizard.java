/*
 * Lets the user edit one question of a test resource and writes it back to the question's file.
 * The constructor reads the test file and picks the item reference for the chosen file. It then
 * instantiates the question type named by that reference's identifier and reads the referenced
 * item. addPages builds the page from that type, createPageControls hands the item to it, and
 * performFinish takes the edited item back and overwrites the question file through an operation
 * run by UndoHistoryHelper.
 */
package com.melsavel.ui.smartresource.test;

import com.melsavel.model.File;
import com.melsavel.model.Resource;
import com.melsavel.ui.operations.CompositeOperation;
import com.melsavel.ui.operations.OverwriteFileOperation;
import com.melsavel.ui.operations.UndoHistoryHelper;
import com.melsavel.ui.smartresource.test.questions.IQuestionType;
import com.melsavel.ui.smartresource.test.questions.QuestionPage;
import com.melsavel.util.ErrorLogger;

import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;
import org.imsglobal.xsd.imsqti_v2p1.AssessmentItemRefType;
import org.imsglobal.xsd.imsqti_v2p1.AssessmentItemType;
import org.imsglobal.xsd.imsqti_v2p1.AssessmentSectionType;
import org.imsglobal.xsd.imsqti_v2p1.AssessmentTestType;
import org.imsglobal.xsd.imsqti_v2p1.TestPartType;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * The wizard used to edit a question.
 */
public final class EditQuestionWizard extends Wizard {

    private QuestionPage questionPage;

    /**
     * Set by loadQuestion, which the constructor runs before addPages can use it.
     */
    private IQuestionType questionType;

    private AssessmentItemType item;

    /**
     * The resource's resolved base followed by the href of the file at the given index;
     * performFinish writes here.
     */
    private String itemPath;

    /**
     * Constructs the dialog by turning the basic attributes of the resource into a model of the object.
     * 
     * @param resource the model.
     * @param index the index of the file based on zero indexing
     */
    public EditQuestionWizard(Resource resource, int index) {
        super();
        loadQuestion(resource, index);
        itemPath = resource.getResolvedBase() + resource.getFiles().get(index).getHref();
    }

    /**
     * Adds pages to this wizard.
     */
    public void addPages() {
        questionPage = questionType.createPage();
        questionPage.setTitle(questionType.getTypeName());
        addPage(questionPage);
    }

    /**
     * Initialises the questions page models.
     */
    @Override
    public void createPageControls(Composite pageContainer) {
        // Page controls must exist before the page receives the item, so the superclass call comes
        // first.
        super.createPageControls(pageContainer);
        questionPage.setItem(item);
    }

    /**
     * Overrides to update the item.
     */
    public boolean performFinish() {
        item = questionPage.getItem();
        CompositeOperation op = new CompositeOperation("Edit question");
        op.add(new OverwriteFileOperation(new ItemFileWriter(item, itemPath), itemPath));
        UndoHistoryHelper.runWithProgress(op);
        return true;
    }

    private void loadQuestion(Resource resource, int index) {
        // The test file is the resource's first file; question files follow it.
        File testFile = resource.getFiles().get(0);
        String testFileHref = testFile.getResolvedHref();
        try {
            JAXBContext context = JaxbSupport.getJaxbContext();
            Unmarshaller unmarshaller = context.createUnmarshaller();
            SAXParserFactory parserFactory = SAXParserFactory.newInstance();
            // JAXB matches elements by namespace-qualified name, so the parser must report
            // namespaces.
            parserFactory.setNamespaceAware(true);
            // external entities are not resolved when reading the files
            parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // The same reader serves both the test file and the question file below.
            XMLReader reader = parserFactory.newSAXParser().getXMLReader();
            JAXBElement testType = (JAXBElement) unmarshaller.unmarshal(new SAXSource(reader,
                    new InputSource(new java.io.File(testFileHref).toURI().toString())));
            AssessmentTestType test = (AssessmentTestType) testType.getValue();
            TestPartType testPart = test.getTestPart().get(0);
            AssessmentSectionType section = testPart.getAssessmentSection().get(0);
            List<?> itemRefs = section.getSectionPartElementGroup();
            // File index 0 is the test file, so file index n uses item reference n - 1: index 2
            // takes the reference at position 1.
            AssessmentItemRefType itemRef = (AssessmentItemRefType) itemRefs.get(index - 1);
            String id = itemRef.getIdentifier();
            // The class name is the identifier up to its last dot, so an identifier pkg.Type.q1
            // names the class pkg.Type.
            int lastPoint = id.lastIndexOf(".");
            String className = id.substring(0, lastPoint);
            // asSubclass throws unless the loaded class implements IQuestionType.
            Class<? extends IQuestionType> questionClass = Class
                    .forName(className, false, EditQuestionWizard.class.getClassLoader())
                    .asSubclass(IQuestionType.class);
            questionType = questionClass.newInstance();
            JAXBElement itemType = (JAXBElement) unmarshaller.unmarshal(new SAXSource(reader,
                    new InputSource(new java.io.File(resource.getResolvedBase() + itemRef.getHref()).toURI()
                            .toString())));
            item = (AssessmentItemType) itemType.getValue();
        } catch (Exception e) {
            // Failures are logged and not rethrown, so any field not yet reached stays null.
            ErrorLogger.log(e, "com.melsavel.ui.smartresource.test");
        }
    }

}

/*
 * Edits an existing test resource. The constructor reads the test's QTI XML and each question file
 * it references into a list of question entries, and the single edit page works on a
 * TestDefinition built from that title and list. On finish, the edited definition becomes one
 * undoable composite operation: it may change the resource id, queues deletion of the resource's
 * files, and then writes fresh test and question files through TestFilesWriter. A failed read sets
 * a flag that blocks saving.
 */
package com.melsavel.ui.smartresource.test;

import com.melsavel.model.File;
import com.melsavel.model.IdProvider;
import com.melsavel.model.Resource;
import com.melsavel.model.Resources;
import com.melsavel.ui.operations.CompositeOperation;
import com.melsavel.ui.operations.DeleteFileOperation;
import com.melsavel.ui.operations.UndoHistoryHelper;
import com.melsavel.ui.operations.ChangePropertyOperation;
import com.melsavel.ui.operations.CreateFilesOperation;
import com.melsavel.ui.smartresource.test.questions.IQuestionType;
import com.melsavel.util.ErrorLogger;
import com.melsavel.util.IdUtil;
import com.melsavel.util.ItemList;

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

public final class EditTestWizard extends Wizard {
public EditTestWizard(Resource resource) {
	this.resource = resource;
	resources = resource.getParent();
	setWindowTitle("Edit test");
	
	// Runs before addPages, so title, questions and loadFailed are already set when the page is
	// built.
	loadQuestions(resource);
}

public final void addPages() {
	editPage = new TestEditPage();
	editPage.setRepresentation(new TestDefinition(title, questions));
	addPage(editPage);
}

@Override
public final void createPageControls(Composite pageContainer) {
	super.createPageControls(pageContainer);
	// Sets the representation again once the page controls exist, and turns off the page's
	// create-item option for editing.
	editPage.setRepresentation(new TestDefinition(title, questions));
	editPage.setCreateItem(false);
}

public final boolean performFinish() {
	if (loadFailed) {
		// saving would rewrite the test without the questions that could not be read
		editPage.setErrorMessage("Can't read all the questions of the test, so it can't be saved.");
		return false;
	}
	try {
		TestDefinition def = editPage.commitRepresentation();
		CompositeOperation testOp = new CompositeOperation("Edit Test");
		IdProvider idProvider = resource.getRootManifest().getIdProvider();
		
		// If the id derived from the title equals the current id, no id change is queued and newId
		// keeps the current id, which the writer then uses for file names and the test identifier.
		// If the derived id is held by another resource, createUniqueId supplies a free one.
		String newId = IdUtil.toValidId(def.getTitle());
		if (!newId.equals(resource.getId())) {
			if (idProvider.isIdAvailable(resource, newId))
				testOp.add(new ChangePropertyOperation(resource, "id", newId));
			else {
				newId = idProvider.createUniqueId(newId);
				testOp.add(new ChangePropertyOperation(resource, "id", newId));
			}
		}
		
		// Remove all files except the dependency
		for (int i = resource.getFiles().size() - 1; i >= 0; i--)
			testOp.add(new DeleteFileOperation(resource.getFiles().get(i), true));
		
		// Get the test dependency
		Resource dependencySmart;
		// Only the first dependency is used, as the source of the stylesheet hrefs the writer
		// links. An empty dependency list throws here, and the catch below handles it.
		dependencySmart = resource.getDependencies().get(0).getTargetResource();
		
		// Re-save the test
		testOp.add(new CreateFilesOperation(new TestFilesWriter(
			def.getQuestions(), resources, newId, def.getTitle(), dependencySmart),
			resource, true));
		
		// Nothing reaches disk until this call. Any exception thrown while building or running the
		// operation is logged and keeps the wizard open.
		UndoHistoryHelper.runWithProgress(testOp);

	} catch (Exception e) {
		ErrorLogger.log(e, "com.melsavel.ui.smartresource.test");
		editPage.setErrorMessage("Can't save the test.");
		return false;
	}
	
	return true;
}

private void loadQuestions(Resource resource) {
	// Load up the questions from the XML
	ItemList<QuestionEntry> questions = new ItemList<QuestionEntry>();
	
	// Takes the first file of the resource as the test XML.
	File xmlFile = resource.getFiles().get(0);
	String xmlFilename = xmlFile.getResolvedHref();
	
	try {
		JAXBContext jc = JaxbSupport.getJaxbContext();
		Unmarshaller um = jc.createUnmarshaller();
		
		// Each unmarshal goes through secureSource, so external entities and external DTDs named
		// in the files are not loaded.
		@SuppressWarnings("unchecked")
		JAXBElement<AssessmentTestType> testType = (JAXBElement<AssessmentTestType>)
			um.unmarshal(secureSource(new java.io.File(xmlFilename)));
		AssessmentTestType test = testType.getValue();
		
		title = test.getTitle();
		
		// Reads only the first test part and its first section, which is the single part and
		// section that TestFilesWriter writes.
		TestPartType testPart = test.getTestPart().get(0);
		AssessmentSectionType section = testPart
			.getAssessmentSection().get(0);
		
		for(Object element : section.getSectionPartElementGroup()) {
			
			// The identifier is the question type's class name followed by "." and the question number
			AssessmentItemRefType ref = (AssessmentItemRefType)element;
			String itemId = ref.getIdentifier();
			// Example: the identifier "a.b.SomeType.3" splits at its last dot into className
			// "a.b.SomeType". An identifier with no dot gives pos -1, substring throws, and the
			// load counts as failed.
			int pos = itemId.lastIndexOf(".");
			String className = itemId.substring(0, pos);
			// Loads the class by name with this class's loader, without static initialisation. It
			// must implement IQuestionType and have a public no-argument constructor, or the
			// exception ends the load.
			IQuestionType question = Class.forName(className, false,
				EditTestWizard.class.getClassLoader())
				.asSubclass(IQuestionType.class).newInstance();
			
			// Now read the item
			@SuppressWarnings("unchecked")
			JAXBElement<AssessmentItemType> itemType =
				(JAXBElement<AssessmentItemType>)um
				.unmarshal(secureSource(new java.io.File(resource.getResolvedBase()
				+ ref.getHref())));
			// The item path is the resource's resolved base followed by the reference's href, so
			// hrefs are read as relative to that base.
			AssessmentItemType item = itemType.getValue();
			
			// Add the question entry
			questions.add(new QuestionEntry(question, item));
		}

	} catch (Exception e) {
		ErrorLogger.log(e, "com.melsavel.ui.smartresource.test");
		// Entries read before the failure stay in the list and are still shown, but performFinish
		// refuses to save.
		loadFailed = true;
	}
	
	// Assigned after the try, so the field is a list even when loading fails.
	this.questions = questions;
}

/** Reads the file without resolving external entities. */
private static SAXSource secureSource(java.io.File file) throws Exception {
	// Makes a new factory on each call. Namespace awareness lets JAXB match the QTI namespace, and
	// the three features turn off external general entities, external parameter entities and
	// external DTD loading.
	SAXParserFactory spf = SAXParserFactory.newInstance();
	spf.setNamespaceAware(true);
	spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
	spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	return new SAXSource(spf.newSAXParser().getXMLReader(),
		new InputSource(file.toURI().toString()));
}

/**
 * The resource's parent; the writer places the new files under its resolved base.
 */
private Resources resources;
private Resource resource;
private ItemList<QuestionEntry> questions;
private String title;
/**
 * Set when any step of loadQuestions throws.
 */
private boolean loadFailed;

private TestEditPage editPage;
}

/*
 * Writes a test as QTI XML: one file per question entry plus a test file that references them all.
 * It returns the full paths, with the test file at index 0. Names come from the resource id and
 * are made unique in the resources folder, each file gets its own XML declaration and stylesheet
 * instruction ahead of the JAXB output, and finished files are made read-only. It reports one unit
 * of progress per question and turns any failure into an IOException after logging it.
 */
package com.melsavel.ui.smartresource.test;

import com.melsavel.model.HrefResolver;
import com.melsavel.model.Resource;
import com.melsavel.model.Resources;
import com.melsavel.ui.operations.ResourceFileCreator;
import com.melsavel.util.ErrorLogger;
import com.melsavel.util.FileNameUtil;
import com.melsavel.util.ItemList;
import com.sun.xml.bind.marshaller.DataWriter;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Marshaller;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.imsglobal.xsd.imsqti_v2p1.AssessmentItemRefType;
import org.imsglobal.xsd.imsqti_v2p1.AssessmentItemType;
import org.imsglobal.xsd.imsqti_v2p1.AssessmentSectionType;
import org.imsglobal.xsd.imsqti_v2p1.AssessmentTestType;
import org.imsglobal.xsd.imsqti_v2p1.NavigationModeType;
import org.imsglobal.xsd.imsqti_v2p1.ObjectFactory;
import org.imsglobal.xsd.imsqti_v2p1.SubmissionModeType;
import org.imsglobal.xsd.imsqti_v2p1.TestPartType;

/**
 * Writes out a test file and question files.
 */

public final class TestFilesWriter implements ResourceFileCreator {
	public TestFilesWriter(ItemList<QuestionEntry> questions, Resources resources,
			String resourceId, String resourceTitle, Resource dependencySmart) {
		this.questions = questions;
		this.resources = resources;
		this.resourceId = resourceId;
		this.resourceTitle = resourceTitle;
		this.dependencySmart = dependencySmart;
	}

	public final String[] createFiles(IProgressMonitor pm) throws IOException {
		try {
			// One work unit per question plus one for the test file. Example: three questions give
			// four units and a filenames array of length four.
			pm.beginTask("Creating test files...", questions.size() + 1);
			
			String[] filenames = new String[questions.size() + 1];
			filenames[0] = resources.getResolvedBase() + FileNameUtil.getUniqueFileName(
				resourceId, "xml", resources.getResolvedBase());

			File testFile = new File(filenames[0]);
			// Creates the empty test file before any question file name is chosen from the same id
			// and folder.
			testFile.createNewFile();
			
			// Blocks until the background JAXB setup started by the new-test wizard has finished,
			// so getJaxbContext is not called during setup.
			Job.getJobManager().join(JaxbSupport.jobFamily, pm);
			JAXBContext jc = JaxbSupport.getJaxbContext();
			Marshaller marshaller = jc.createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
			marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
			marshaller.setProperty(Marshaller.JAXB_SCHEMA_LOCATION,
				new SchemaLocationBuilder().buildSchemaLocation());
			marshaller.setProperty("com.sun.xml.bind.namespacePrefixMapper", new QtiPrefixMapper());
			// Fragment mode leaves out the marshaller's own XML declaration, so the code can write
			// the declaration and a stylesheet instruction itself before the root element.
			marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
			
			ObjectFactory factory = new ObjectFactory();
			AssessmentTestType test = factory.createAssessmentTestType();
			test.setIdentifier(resourceId);
			test.setTitle(resourceTitle);
			
			TestPartType part = factory.createTestPartType();
			// The test has one linear part with simultaneous submission and one visible section,
			// the shape EditTestWizard reads back.
			part.setNavigationMode(NavigationModeType.LINEAR);
			part.setSubmissionMode(SubmissionModeType.SIMULTANEOUS);
			test.getTestPart().add(part);
			
			AssessmentSectionType section = factory.createAssessmentSectionType();
			section.setIdentifier("set");
			section.setTitle(resourceTitle);
			section.setVisible(true);
			part.getAssessmentSection().add(section);
			
			// Question numbers start at 1 because index 0 of filenames belongs to the test file.
			int i = 1;
			for (QuestionEntry entry : questions) {
				// Create a file for this question
				filenames[i] = resources.getResolvedBase() +
					FileNameUtil.getUniqueFileName(resourceId, "xml", resources.getResolvedBase());
				
				// Save the question
				AssessmentItemType item = entry.getItem();
				JAXBElement<AssessmentItemType> je = new ObjectFactory()
					.createAssessmentItem(item);
				FileWriter writer = new FileWriter(filenames[i]);
				try {
					DataWriter dataWriter = new DataWriter(writer, "UTF-8");
					dataWriter.setIndentStep("  ");
					// Question files point at the dependency's first file and the test file at its
					// third, following the order question.xsl, test.js, test.xsl used when the
					// dependency is created.
					writer.write("<?xml version=\"1.0\"?>\n");
					writer.write("<?xml-stylesheet type=\"text/xsl\" href=\"" +
						dependencySmart.getFiles().get(0).getHref() + "\" ?>\n");
					marshaller.marshal(je, dataWriter);
				} finally {
					// Closes the writer even when marshalling fails; the partly written file stays
					// on disk.
					writer.close();
				}
				
				File questionFile = new File(filenames[i]);
				questionFile.setReadOnly();

				// Add a reference in the test
				AssessmentItemRefType ref = factory.createAssessmentItemRefType();
				// Example: the second entry gets its type's class name followed by ".2", and
				// EditTestWizard splits at the last dot to recreate the type.
				ref.setIdentifier(entry.getQuestion().getClass().getName() + "." + i);
				// Makes the href relative to the resources folder and the parent manifest's base.
				ref.setHref(HrefResolver.relativize(filenames[i], resources.getResolvedBase(),
					resources.getParentManifest().getResolvedBase()));
				section.getSectionPartElementGroup().add(ref);
				
				pm.worked(1);
				i++;
			}
			
			// Write the test file
			JAXBElement<AssessmentTestType> je = factory.createAssessmentTest(test);
			FileWriter writer = new FileWriter(filenames[0]);
			try {
				DataWriter dataWriter = new DataWriter(writer, "UTF-8");
				dataWriter.setIndentStep("  ");
				writer.write("<?xml version=\"1.0\"?>\n");
				writer.write("<?xml-stylesheet type=\"text/xsl\" href=\"" +
					dependencySmart.getFiles().get(2).getHref() + "\" ?>\n");
				marshaller.marshal(je, dataWriter);
			} finally {
				writer.close();
			}
			testFile.setReadOnly();

			pm.done();
			return filenames;
		
		} catch (Throwable e) {
			ErrorLogger.log(e, "com.melsavel.ui.smartresource.test");
			// Only the message is kept in the IOException; the full throwable goes to the log, and
			// files already written are left in place.
			throw new IOException(e.getMessage());
		}
	}

	private ItemList<QuestionEntry> questions;
	private Resources resources;
	private String resourceId;
	private String resourceTitle;
	private Resource dependencySmart;
}

/*
 * Writes a question item to a file as a formatted UTF-8 QTI assessmentItem document and then marks
 * the file read-only. The file name given to the constructor is both the target and the value
 * createFile returns.
 */
package com.melsavel.ui.smartresource.test;

import com.melsavel.ui.operations.SingleFileCreator;
import com.melsavel.util.ErrorLogger;
import com.sun.xml.bind.marshaller.DataWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Marshaller;

import org.imsglobal.xsd.imsqti_v2p1.AssessmentItemType;
import org.imsglobal.xsd.imsqti_v2p1.ObjectFactory;

/**
 * Generates the file from the model.
 */
public final class ItemFileWriter implements SingleFileCreator {

	private final AssessmentItemType item;

	private final String fileName;

	/**
	 * Constructs the question file writer.
	 * 
	 * @param item the item
	 * @param fileName the file name
	 */
	public ItemFileWriter(AssessmentItemType item, String fileName) {
		super();
		this.item = item;
		this.fileName = fileName;
	}

	/**
	 * Any failure is logged and rethrown as an IOException that carries only the message.
	 */
	public String createFile() throws IOException {
		try {
			JAXBContext context = JaxbSupport.getJaxbContext();
			Marshaller marshaller = context.createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, new Boolean(true));
			marshaller.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
			marshaller.setProperty(Marshaller.JAXB_SCHEMA_LOCATION, new SchemaLocationBuilder().buildSchemaLocation());
			// Property read by the JAXB reference implementation; QtiPrefixMapper fixes the
			// prefixes of the known namespaces.
			marshaller.setProperty("com.sun.xml.bind.namespacePrefixMapper", new QtiPrefixMapper());
			ObjectFactory objectFactory = new ObjectFactory();
			// The item is wrapped in its root element so it marshals as a complete document.
			JAXBElement element = objectFactory.createAssessmentItem(item);
			// the file is written in the encoding that its header declares
			Writer writer = new OutputStreamWriter(new FileOutputStream(fileName), "UTF-8");
			DataWriter formattedWriter = new DataWriter(writer, "UTF-8");
			formattedWriter.setIndentStep("  ");
			// The writer is closed even when marshalling fails.
			try {
				marshaller.marshal(element, formattedWriter);
			} finally {
				writer.close();
			}
			File file = new File(fileName);
			// Marked read-only only after a successful write.
			file.setReadOnly();
			return fileName;
		} catch (Exception e) {
			ErrorLogger.log(e, "com.melsavel.ui.smartresource.test");
			throw new IOException(e.getMessage());
		}
	}

	public String describe() {
		return "Creating '" + fileName + "'";
	}
}

/*
 * Edits an existing simple resource. It reads the title and text back from its XML file with a SAX
 * parser, shows them on the shared wizard page, and on finish regenerates the file. The old file
 * is deleted, the id may change, and a new file is written, all in one undoable
 * CompositeOperation.
 */
package com.melsavel.ui.smartresource.simple;

import com.melsavel.model.IdProvider;
import com.melsavel.model.Resource;
import com.melsavel.ui.operations.CreateResourceFileOperation;
import com.melsavel.ui.operations.CompositeOperation;
import com.melsavel.ui.operations.DeleteFileOperation;
import com.melsavel.ui.operations.UndoHistoryHelper;
import com.melsavel.ui.operations.ChangePropertyOperation;
import com.melsavel.util.ErrorLogger;
import com.melsavel.util.IdUtil;

import java.io.FileInputStream;

import org.eclipse.jface.wizard.Wizard;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

public final class SimpleResourceEditWizard extends Wizard {

	private final Resource resource;
	private SimpleResourceWizardPage page;

	private SimpleResourceData representation;

	/**
	 * Loading errors are only logged. representation is assigned before the file is opened, so the
	 * page gets at least empty strings.
	 */
	public SimpleResourceEditWizard(final Resource resource) {
		this.resource = resource;
		setWindowTitle("Edit Simple Resource");
		try {
			loadFromFile();
		}
		catch (final Exception e) {
			ErrorLogger.log(e, "com.melsavel.ui.smartresource.simple");
		}
	}

	public final void addPages() {
		page = new SimpleResourceWizardPage();
		page.setRepresentation(representation);
		// Editing never offers to create an organization item.
		page.setCreateItem(false);
		addPage(page);
	}

	public final boolean performFinish() {
		final SimpleResourceData representation = page.getRepresentation();

		final CompositeOperation macro = new CompositeOperation("Edit Simple Resource");
		// Deleting the old file comes first in the macro, so the regenerated file can be written
		// in its place.
		macro.add(new DeleteFileOperation(resource.getHrefFile(), true));
		final IdProvider idProvider = resource.getRootManifest().getIdProvider();
		// The id follows the title. Renaming "Intro" to "Intro 2" yields a new id from
		// IdUtil.toValidId. If another element holds that id, createUniqueId derives a free one.
		String resourceId = IdUtil.toValidId(representation.getTitle());

		if (!resourceId.equals(resource.getId())) {
			if (idProvider.isIdAvailable(resource, resourceId)) {
				macro.add(new ChangePropertyOperation(resource, "id", resourceId));
			}
			else {
				resourceId = idProvider.createUniqueId(resourceId);
				macro.add(new ChangePropertyOperation(resource, "id", resourceId));
			}
		}

		// Takes the first dependency, which SimpleResourceData.createResource attaches as the
		// simple stylesheet dependency.
		final Resource dependencySimple = resource.getDependencies().get(0).getTargetResource();

		macro.add(new CreateResourceFileOperation(new SimpleResourceFileWriter(resourceId, resource.getParent(),
				representation.getTitle(), representation.getText(), dependencySimple), resource, true));

		// The resource's current parent is used as the resources base for the new file.
		UndoHistoryHelper.runWithProgress(macro);
		return true;
	}

	/**
	 * Reads the resource's first file and fills representation from its title and text elements.
	 */
	private void loadFromFile() throws Exception {
		representation = new SimpleResourceData();
		final String filename = resource.getFiles().get(0).getResolvedHref();

		// bytes, not characters: the parser decodes them in the encoding the file declares
		final FileInputStream fr = new FileInputStream(filename);
		try {
			final XMLReader reader = XMLReaderFactory.createXMLReader();
			// External general and parameter entities are turned off, so parsing does not load
			// entity content from outside the file.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setContentHandler(new SimpleContentHandler());
			reader.parse(new InputSource(fr));
		}
		finally {
			fr.close();
		}
	}

	/**
	 * Collects the contents of the title and text elements into the representation.
	 */
	private final class SimpleContentHandler extends DefaultHandler {
		/**
		 * Name of the element whose end tag is still pending, or null between elements.
		 */
		private String currentElement;
		private StringBuilder buffer = new StringBuilder();

		@Override
		public final void startElement(final String uri, final String localName, final String qName,
				final Attributes attributes) throws SAXException {
			
			// Elements are matched by local name, so any namespace prefix is ignored.
			currentElement = localName;
		}

		@Override
		public final void characters(final char ch[], final int start, final int length) throws SAXException {

			// Character data outside any element is skipped.
			if (currentElement == null) {
				return;
			}

			if (currentElement.equals("title") || currentElement.equals("text")) {
				// The parser may deliver one element's text in several chunks, so chunks are
				// appended until the end tag.
				buffer.append(ch, start, length);
			}
		}

		@Override
		public final void endElement(final String uri, final String localName, final String qName) throws SAXException {
			
			if (currentElement == null) {
				return;
			}

			if (currentElement.equals("title")) {
				representation.setTitle(buffer.toString());
			}
			else if (currentElement.equals("text")) {
				representation.setText(buffer.toString());
			}

			// Clearing the name and buffer after each end tag keeps one element's text from
			// leaking into the next.
			currentElement = null;
			buffer.delete(0, buffer.length());
		}
	}
}

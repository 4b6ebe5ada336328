/*
 * Reopens an existing styled resource for editing. The constructor reads the resource's first file
 * back from disk, pulls out its title and body markup with an HTML parser, and addPages hands them
 * to a StyledResourcePage. On finish, the page's edited content replaces the old file. A composite
 * operation deletes the old href file, changes the resource id when the edited title yields a
 * different one, and writes a new HTML file named after the final id.
 */
package com.melsavel.ui.smartresource.styled;

import com.melsavel.model.File;
import com.melsavel.model.IdProvider;
import com.melsavel.model.Resource;
import com.melsavel.ui.operations.CreateResourceFileOperation;
import com.melsavel.ui.operations.DeleteFileOperation;
import com.melsavel.ui.operations.SingleFileCreator;
import com.melsavel.ui.operations.UndoHistoryHelper;
import com.melsavel.ui.operations.CompositeOperation;
import com.melsavel.ui.operations.ChangePropertyOperation;
import com.melsavel.ui.smartresource.styled.converter.html.HtmlConverter;
import com.melsavel.util.ErrorLogger;
import com.melsavel.util.IdUtil;

import java.io.BufferedReader;
import java.io.FileReader;

import org.eclipse.jface.wizard.Wizard;
import org.htmlparser.Parser;
import org.htmlparser.filters.TagNameFilter;
import org.htmlparser.util.NodeList;

/**
 * EditStyledResourceWizard class.<br/>
 */
public final class EditStyledResourceWizard extends Wizard {
	private final Resource resource;
	private StyledResourcePage page;
	/**
	 * Filled by loadFromHtmlFile before addPages passes it to the page; after a read or parse
	 * failure it holds whatever fields were set before the exception.
	 */
	private StyledContent content;
	
	/**
	 * Constructor for EditStyledResourceWizard.
	 */
	public EditStyledResourceWizard(Resource resource) {
		this.resource = resource;
		setWindowTitle("Edit Simple Resource");
		
		// Load content from HTML.
		try {
			loadFromHtmlFile();
		} catch (Exception e) {
			// Failures are logged instead of thrown, so the wizard still opens and the page shows
			// empty or partly filled content.
			ErrorLogger.log(e, "com.melsavel.ui.smartresource.styled");
		}
	}
	
	/**
	 * @see Wizard#addPages()
	 */
	public final void addPages() {
		// Create page.
		page = new StyledResourcePage();
		page.setContent(content);
		// Passing false keeps the page from building an organization chooser, so
		// isContainerSelected stays false when editing.
		page.setCreateItem(false);
		addPage(page);
	}
	
	/**
	 * @see IWizard#performFinish()
	 */
	public final boolean performFinish() {
		// Replace file with new file.
		StyledContent content = page.getContent();
		CompositeOperation macro = new CompositeOperation("Edit Styled Resource");
		// The operations are added in this order: delete the old file, then the optional id
		// change, then create the new file.
		macro.add(new DeleteFileOperation(resource.getHrefFile(), true));

		// Check id if it needs renaming.
		IdProvider idProvider = resource.getRootManifest().getIdProvider();
		String id = IdUtil.toValidId(content.getTitle());
		if (!id.equals(resource.getId())) {
			if (idProvider.isIdAvailable(resource, id)) {
				macro.add(new ChangePropertyOperation(resource, "id", id));
			} else {
				// When the cleaned id is not available, createUniqueId derives a free one, and id
				// is reassigned so the new file is named after the id the resource actually gets.
				String newId = idProvider.createUniqueId(id);
				macro.add(new ChangePropertyOperation(resource, "id", newId));
				id = newId;
			}
		}
		
		// The resource's parent serves as the Resources whose base directory receives the file,
		// and the title is escaped again when written.
		SingleFileCreator file = new HtmlFileOperation(id,
				resource.getParent(), content.getTitle(), content.getHtml());
		CreateResourceFileOperation add = new CreateResourceFileOperation(file, resource, true);
		macro.add(add);
		
		UndoHistoryHelper.runWithProgress(macro);
		return true;
	}
	
	/**
	 * Loads content from Html file.
	 */
	@SuppressWarnings("unchecked")
	private void loadFromHtmlFile() throws Exception {
		// Create content.
		content = new StyledContent();

		// Get href from manifest.
		File file = resource.getFiles().get(0);
		String href = file.getResolvedHref();
		
		// Load html.
		StringBuilder builder = new StringBuilder();
		FileReader fr = new FileReader(href);
		BufferedReader br = new BufferedReader(fr);
		String line;
		try {
			// Each line gets one trailing space, so the lines "<p>a" and "b</p>" become "<p>a
			// b</p> ".
			while ((line = br.readLine() ) != null) {
				// a line break in HTML is white space
				builder.append(line).append(' ');
			}
		} finally {
			br.close();
			fr.close();
		}
		
		// Create html document.
		String html = builder.toString();
		Parser parser = new Parser();
		parser.setInputHTML(html);
		NodeList list = parser.parse(null);
		
		// Extract title and body.
		NodeList titleTags = list
			.extractAllNodesThatMatch(new TagNameFilter("title"), true);
		NodeList bodyTags = list
			.extractAllNodesThatMatch(new TagNameFilter("body"), true);
		// The title is the first child of the first title element, unescaped to reverse
		// HtmlFileOperation's escaping; a document without a non-empty title ends in an exception
		// that the constructor logs.
		content.setTitle(HtmlConverter.unescape(titleTags.elementAt(0).getFirstChild().toHtml()));
		NodeList bodyChildren = bodyTags.elementAt(0).getChildren();
		// Only the body's inner markup is kept, dropping the styled body tag that
		// HtmlFileOperation writes back around it.
		content.setHtml(bodyChildren.toHtml());
	}
}

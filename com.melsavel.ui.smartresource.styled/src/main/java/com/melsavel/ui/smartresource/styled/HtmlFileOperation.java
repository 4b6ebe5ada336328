/*
 * Writes a styled resource to disk as a standalone HTML document. The escaped title goes into the
 * head, the body markup is written as is inside a body with a fixed font style, and the finished
 * file is marked read-only. The file name is made unique from the id and the html extension within
 * the resources' resolved base, so an existing file of the same name is not reused. The wizards
 * and StyledContent pass an instance to CreateResourceFileOperation as its file creator.
 */
package com.melsavel.ui.smartresource.styled;

import com.melsavel.model.Resources;
import com.melsavel.ui.operations.SingleFileCreator;
import com.melsavel.ui.smartresource.styled.converter.html.HtmlConverter;
import com.melsavel.util.FileNameUtil;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

/**
 * HtmlFileOperation class.
 */
public final class HtmlFileOperation implements SingleFileCreator {
	private final String resourceId;
	private final Resources resources;
	private final String resourceTitle;
	private final String resourceHtml;

	/**
	 * Constructor for HtmlFileOperation.
	 */
	public HtmlFileOperation(String resourceId, Resources resources, String resourceTitle, String resourceHtml) {
		this.resourceId = resourceId;
		this.resources = resources;
		this.resourceTitle = resourceTitle;
		this.resourceHtml = resourceHtml;
	}
	
	/**
	 * Writes the Html file for this resource.
	 */
	public final String createFile() throws IOException {
		// Determine full path name.
		String path = resources.getResolvedBase() +
			FileNameUtil.getUniqueFileName(resourceId, "html", resources.getResolvedBase());
		
		// Write html.
		FileWriter fw = new FileWriter(path);
		BufferedWriter out = new BufferedWriter(fw);
		try {
			fw.write("<html><head><title>" + HtmlConverter.escape(resourceTitle)
					+ "</title></head><body style=\"font-size:10pt;font-family:arial\">");
			// Body markup is not escaped, because it is already HTML produced by the page's
			// converter.
			fw.write(resourceHtml);
			fw.write("</body></html>");
		} finally {
			out.close();
			fw.close();
		}

		// Set read only status.
		java.io.File file = new java.io.File(path);
		// Read-only is set after the writers are closed; edits never rewrite this file but delete
		// it and create a new one.
		file.setReadOnly();

		return path;
	}
	
	/**
	 * @see SingleFileCreator#describe()
	 */
	public final String describe() {
		// Return description.
		return "Creating '" + resourceId + "'";
	}
}

/*
 * Writes the XML file of a simple resource. It gives the file a unique name in the resources base
 * directory and fills the Velocity template files/simple.vm with the stylesheet href, the title
 * and the text. The file is then made read-only and its full path is returned.
 */
package com.melsavel.ui.smartresource.simple;

import com.melsavel.model.Resource;
import com.melsavel.model.Resources;
import com.melsavel.ui.operations.SingleFileCreator;
import com.melsavel.ui.smartresource.SmartResourceFactory;
import com.melsavel.util.ErrorLogger;
import com.melsavel.util.FileNameUtil;

import java.io.IOException;

import org.apache.velocity.VelocityContext;
import org.apache.velocity.context.Context;
import org.apache.velocity.exception.VelocityException;

final class SimpleResourceFileWriter implements SingleFileCreator {

	private final String resourceId;
	private final Resources resources;
	private final String title;
	private final String text;

	private final Resource dependency;

	public SimpleResourceFileWriter(final String resourceId, final Resources resources, final String title,
			final String text, final Resource simpleDependency) {

		this.resourceId = resourceId;
		this.resources = resources;
		this.title = title;
		this.text = text;
		dependency = simpleDependency;
	}

	public final String createFile() throws IOException {
		// The resource id is the base name. getUniqueFileName picks a name not yet used in the
		// resolved base directory.
		final String filename = FileNameUtil.getUniqueFileName(resourceId, "xml", resources.getResolvedBase()); //$NON-NLS-1$

		try {
			final Context context = new VelocityContext();
			// The template links the first file of the simple dependency as its stylesheet.
			context.put("xsl", dependency.getFiles().get(0).getHref()); //$NON-NLS-1$

			context.put("title", title); //$NON-NLS-1$
			context.put("text", text); //$NON-NLS-1$

			SmartResourceFactory.mergeTemplate(SimpleSmartResourcePlugin.getInstance(), "files/simple.vm", //$NON-NLS-1$
					resources.getResolvedBase() + filename, context);
		}
		catch (final VelocityException e) {
			ErrorLogger.log(e, "com.melsavel.ui.smartresource.simple"); //$NON-NLS-1$
			// Template errors are logged and rethrown as IOException, to fit the createFile
			// signature.
			throw new IOException(e.getMessage());
		}

		// The generated file is marked read-only. Changes are meant to go through the edit wizard,
		// which deletes and rewrites the file.
		new java.io.File(resources.getResolvedBase() + filename).setReadOnly();
		return resources.getResolvedBase() + filename;
	}

	public final String describe() {
		// Progress text, for example Creating 'intro' for the id intro.
		return "Creating '" + resourceId + "'"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}

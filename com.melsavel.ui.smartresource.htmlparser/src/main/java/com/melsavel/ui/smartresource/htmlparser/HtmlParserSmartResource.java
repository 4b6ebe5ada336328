package com.melsavel.ui.smartresource.htmlparser;

import com.melsavel.ui.smartresource.SmartResource;
import com.melsavel.ui.smartresource.SmartResourceWizard;

import org.eclipse.swt.graphics.Image;

/**
 * Smart resource implementation that parses
 * a HTML file looking for images, stylesheets, etc.
 * and generates a resource for each HTML page.
 *
 */
public class HtmlParserSmartResource extends SmartResource {	
	
	public HtmlParserSmartResource() {	}

	/* (non-Javadoc)
	 * @see com.melsavel.ui.smartresource.SmartResource#getIcon()
	 */
	public final Image getIcon() {
		// The path is relative to this plug-in, and the plug-in caches the image, so repeated
		// calls return the same instance.
		return HtmlParserSmartResourcePlugin.getDefault().getImage("icons/htmlparser.gif");
	}

	/* (non-Javadoc)
	 * @see com.melsavel.ui.smartresource.SmartResource#createWizard()
	 */
	public final SmartResourceWizard createWizard() {
		// A new wizard is built on every call.
		return new HtmlParserResourceWizard();
	}
}

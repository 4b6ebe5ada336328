package com.melsavel.ui.smartresource.htmlparser;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class HtmlParserSmartResourcePlugin extends AbstractUIPlugin {

	private static HtmlParserSmartResourcePlugin instance;
	
	/**
	 * The constructor.
	 */
	public HtmlParserSmartResourcePlugin() {
		// Set when the plug-in is created, so getDefault returns null until then.
		instance = this;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	/**
	 * This method is called when the plug-in is stopped
	 */
	public void stop(BundleContext context) throws Exception {
		// Cleared before the superclass stops, so getDefault returns null once the plug-in is
		// stopped.
		instance = null;		
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static HtmlParserSmartResourcePlugin getDefault() {
		return instance;
	}

	/**
	 * Returns an image descriptor for the image file at the given
	 * plug-in relative path.
	 *
	 * @param path the path
	 * @return the image descriptor
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin("com.melsavel.ui.smartresource.htmlparser", path);
	}	
	
	public final Image getImage(String path) {
		ImageRegistry r = getImageRegistry();
		Image img;
		
		// look for image in registry
		img = r.get(path);
		// The first request for a path creates the image and keeps it; the registry then owns it,
		// so callers must not dispose it.
		if (img == null) {
			// create image and cache in registry
			ImageDescriptor id = getImageDescriptor(path);
			img = id.createImage();
			r.put(path, img);
		}
		return img;
	}
}

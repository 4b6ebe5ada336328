package com.melsavel.ui.smartresource.styled;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * StyledSmartResourcePlugin class.
 */
public class StyledSmartResourcePlugin extends AbstractUIPlugin {
	//The shared instance.
	private static StyledSmartResourcePlugin instance;

	/**
	 * Constructor for StyledSmartResourcePlugin.
	 */
	public StyledSmartResourcePlugin() {
		super();
		// Set here, so getInstance works as soon as the framework constructs the plug-in, even
		// before start is called.
		instance = this;
	}

	/**
	 * @see Plugin#start(BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	/**
	 * @see Plugin#stop(BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// Cleared before the superclass stops, so getInstance returns null once the plug-in has
		// stopped.
		instance = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 */
	public static StyledSmartResourcePlugin getInstance() {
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
		return imageDescriptorFromPlugin("com.melsavel.ui.smartresource.styled", path);
	}
	
	/**
	 * Gets the image at the given path from the image registry, loading it if missing.
	 */
	public final Image getStyledImage(String id) {
		// Get image registry.
		ImageRegistry registry = getImageRegistry();
		Image image = registry.get(id);
		
		// Load image.
		if (image == null) {
			// The id serves both as the registry key and as the plug-in relative path of the image
			// file.
			ImageDescriptor descriptor = getImageDescriptor(id);
			image = descriptor.createImage();
			// Storing the image lets later calls with the same id return this instance instead of
			// creating another one.
			registry.put(id, image);
		}
		
		return image;
	}
}

/*
 * Activator of this plugin. It keeps a static reference to the running instance and serves icons
 * from the plugin's files through the plugin's image registry.
 */
package com.melsavel.ui.smartresource.simple;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class SimpleSmartResourcePlugin extends AbstractUIPlugin {
	private static SimpleSmartResourcePlugin instance;

	public SimpleSmartResourcePlugin() {
		// The instance is set on construction and cleared in stop, so getInstance returns null
		// after the plugin stops.
		instance = this;
	}

	@Override
	public void start(final BundleContext context) throws Exception {
		super.start(context);
	}

	@Override
	public void stop(final BundleContext context) throws Exception {
		super.stop(context);
		instance = null;
	}

	public static SimpleSmartResourcePlugin getInstance() {
		return instance;
	}

	public static ImageDescriptor getImageDescriptor(final String fileName) {
		return AbstractUIPlugin.imageDescriptorFromPlugin("com.melsavel.ui.smartresource.simple", fileName); //$NON-NLS-1$
	}

	/**
	 * Loads an image once per path and caches it in the registry under that path. Later calls
	 * return the same Image.
	 */
	public final Image getPluginImage(final String imageRegistryKey) {
		final ImageRegistry registry = getImageRegistry();
		Image image = registry.get(imageRegistryKey);
		if (image == null) {
			image = SimpleSmartResourcePlugin.getImageDescriptor(imageRegistryKey).createImage();
			registry.put(imageRegistryKey, image);
		}

		return image;
	}
}

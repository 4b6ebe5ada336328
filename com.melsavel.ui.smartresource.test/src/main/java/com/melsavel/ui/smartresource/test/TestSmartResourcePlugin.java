package com.melsavel.ui.smartresource.test;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plugin class for the test smart resource.
 * 
 */
public class TestSmartResourcePlugin extends AbstractUIPlugin {

    /**
     * Set by the constructor and cleared in stop. getInstance returns null outside that span.
     */
    private static TestSmartResourcePlugin instance;

    /**
     * The constructor.
     */
    public TestSmartResourcePlugin() {
        super();
        instance = this;
    }

    /**
     * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
     */
    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
    }

    /**
     * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
     */
    @Override
    public void stop(BundleContext context) throws Exception {
        super.stop(context);
        instance = null;
    }

    /**
     * Gets the singleton instance of this plugin instance.
     * 
     * @return the singleton instance.
     */
    public static TestSmartResourcePlugin getInstance() {
        return instance;
    }

    /**
     * Returns an image descriptor for the image file at the given plug-in relative path.
     * 
     * @param path the path
     * @return the image descriptor
     */
    public static ImageDescriptor getImageDescriptor(String path) {
        return imageDescriptorFromPlugin("com.melsavel.ui.smartresource.test", path);
    }

    /**
     * Load the image from this plugin.
     * 
     * @param path the plugin relative path of the image.
     * @return the image.
     */
    public final Image loadImage(String path) {
        // Images are cached per path in the plugin's registry, which owns them and disposes them
        // itself. Callers must not dispose the result.
        ImageRegistry registry = getImageRegistry();
        Image image = registry.get(path);
        if (image == null) {
            image = getImageDescriptor(path).createImage();
            registry.put(path, image);
        }
        return image;
    }

}

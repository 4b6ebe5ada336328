package com.melsavel.ui.views.references;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The activator of the references part.
 */
public final class ReferencesViewPlugin extends AbstractUIPlugin {

	/**
	 * Loads an image by a path relative to this bundle, whose id is given here as a literal.
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin("com.melsavel.ui.views.references", path); //$NON-NLS-1$
	}
}

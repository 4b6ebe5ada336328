/*
 * Registers the stylesheet file that simple resources depend on and gives that dependency its
 * icon.
 */
package com.melsavel.ui.smartresource.simple;

import com.melsavel.ui.smartresource.SmartDependency;

import org.eclipse.swt.graphics.Image;

public class SimpleSmartDependency extends SmartDependency {

	public static final String[] stylesheets = { "files/simple.xsl" };

	public final Image getIcon() {
		return SimpleSmartResourcePlugin.getInstance().getPluginImage("icons/resource_simple_dependency.gif"); //$NON-NLS-1$
	}
}

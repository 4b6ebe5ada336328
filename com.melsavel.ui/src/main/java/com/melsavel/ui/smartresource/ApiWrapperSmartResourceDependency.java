package com.melsavel.ui.smartresource;

import com.melsavel.ui.MelsaVelUI;

import org.eclipse.swt.graphics.Image;

/**
 * The script through which smart resources talk to the LMS's SCORM 2004 API.
 */
public final class ApiWrapperSmartResourceDependency extends SmartDependency {

	/**
	 * Paths relative to the plug-in's root.
	 */
	public static final String[] FILES = { "files/APIWrapper.js" }; //$NON-NLS-1$

	public Image getIcon() {
		return MelsaVelUI.getDefault().getImage("icons/resource.gif"); //$NON-NLS-1$
	}
}

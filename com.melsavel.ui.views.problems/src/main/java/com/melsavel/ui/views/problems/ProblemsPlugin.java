package com.melsavel.ui.views.problems;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the problems part; its preference store holds the preferences of the part.
 */
public final class ProblemsPlugin extends AbstractUIPlugin {

	/**
	 * Holds the running plugin; it is null before start and after stop.
	 */
	private static ProblemsPlugin instance;

	/**
	 * The instance is published only after the superclass has started the bundle.
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		instance = this;
	}

	public void stop(BundleContext context) throws Exception {
		instance = null;
		super.stop(context);
	}

	public static ProblemsPlugin getInstance() {
		return instance;
	}
}

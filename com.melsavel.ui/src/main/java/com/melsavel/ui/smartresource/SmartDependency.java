package com.melsavel.ui.smartresource;

/**
 * A kind of resource that smart resources depend on (scripts, stylesheets), made along with them.
 */
public abstract class SmartDependency extends SmartResource {

	/**
	 * Dependencies are made along with a smart resource, so they have no wizard of their own.
	 */
	public final SmartResourceWizard createWizard() {
		return null;
	}
}

package com.melsavel.util;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;

/**
 * Logs exceptions to the log of a plug-in, or to System.err when the platform is not running.
 */
public final class ErrorLogger {

	private ErrorLogger() {
	}

	public static void log(Throwable e, String pluginId) {
		// The bundle is looked up only while the platform runs. An unknown plug-in id also falls
		// back to System.err.
		Bundle bundle = Platform.isRunning() ? Platform.getBundle(pluginId) : null;
		if (bundle != null) {
			// The status message is never null: without a message the exception's toString is
			// used.
			String message = e.getMessage() != null ? e.getMessage() : e.toString();
			Platform.getLog(bundle).log(new Status(IStatus.ERROR, pluginId, message, e));
		}
		else {
			System.err.println("[" + pluginId + "] " + e);
			e.printStackTrace();
		}
	}
}

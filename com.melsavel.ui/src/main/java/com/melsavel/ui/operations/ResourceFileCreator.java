package com.melsavel.ui.operations;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;

/** Writes the files of a resource and returns their paths, the main file first. */
public interface ResourceFileCreator {
	/**
	 * Takes a monitor because one call may write several files.
	 */
	String[] createFiles(IProgressMonitor monitor) throws IOException;
}

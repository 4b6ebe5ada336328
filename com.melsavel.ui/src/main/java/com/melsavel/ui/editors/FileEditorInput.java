/*
 * Editor input for a model file: it is identified by the file's resolved href taken as a path, but
 * titled with the href as written.
 */
package com.melsavel.ui.editors;

import com.melsavel.model.File;

import org.eclipse.core.runtime.Path;

public final class FileEditorInput extends PathEditorInput {
	private File file;
	
	public FileEditorInput(File file) {
		super(new Path(file.getResolvedHref()));
		
		this.file = file;
	}
	
	public final File getFile() {
		return file;
	}
	
	@Override
	public final String getName() {
		return file.getHref();
	}
}

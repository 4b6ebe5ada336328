/*
 * Creates an empty file in a given directory under a unique name derived from the requested one,
 * and returns the full path built by plain concatenation, so directory must already end with a
 * separator.
 */
package com.melsavel.ui.operations;

import com.melsavel.util.FileNameUtil;

import java.io.File;
import java.io.IOException;

public final class FileCreator implements SingleFileCreator {

	private final String directory;
	private final String fileName;
	
	public FileCreator(String dir, String name){
		directory = dir;
		fileName = name;
	}
	
	@Override
	public String createFile()throws IOException{
		String filename = FileNameUtil.getUniqueFileName(fileName, directory);
		filename = directory+filename;
		new File(filename).createNewFile();
		return filename;
	}

	@Override
	public String describe() {
		return "Creating '"+fileName+"'";
	}

}

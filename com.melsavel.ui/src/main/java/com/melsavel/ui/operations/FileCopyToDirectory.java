/*
 * Copies one file into a directory, under a name chosen by FileNameUtil from the source's file
 * name and the directory, and returns the full target path.
 */
package com.melsavel.ui.operations;

import com.melsavel.util.FileNameUtil;
import com.melsavel.util.FileUtils;

import java.io.IOException;

public final class FileCopyToDirectory implements SingleFileCreator {

    private final String sourceFile;
    private final String targetDirectory;

    public FileCopyToDirectory(String from, String dir) {
        sourceFile = from;
        targetDirectory = dir;
    }

    @Override
    public String createFile() throws IOException {
        java.io.File f = new java.io.File(sourceFile);
        String targetFile = FileNameUtil.getUniqueFileName(f.getName(), targetDirectory);
        // The directory and the name are joined by plain concatenation, so targetDirectory must
        // already end with a path separator. For example, if the chosen name is a.txt, the
        // directory "out/" gives "out/a.txt".
        String fullTargetName = targetDirectory + targetFile;
        FileUtils.copyFile(sourceFile, fullTargetName);
        return fullTargetName;
    }

    @Override
    public String describe() {
        return "Copying '" + targetDirectory + "'"; //$NON-NLS-1$ //$NON-NLS-2$
    }
}

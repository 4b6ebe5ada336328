/*
 * Copies one file to a fixed target path and returns that path. describe names the source file for
 * progress reporting.
 */
package com.melsavel.ui.operations;

import com.melsavel.util.FileUtils;

import java.io.IOException;

public final class FileCopyToPath implements SingleFileCreator {

    private final String sourceFile;
    private final String targetFile;

    public FileCopyToPath(String from, String to) {
        sourceFile = from;
        targetFile = to;
    }

    @Override
    public String createFile() throws IOException {
        FileUtils.copyFile(sourceFile, targetFile);
        // The returned path is the one given to the constructor, unchanged.
        return targetFile;
    }

    @Override
    public String describe() {
        return "Copying '" + sourceFile + "'"; //$NON-NLS-1$ //$NON-NLS-2$
    }
}

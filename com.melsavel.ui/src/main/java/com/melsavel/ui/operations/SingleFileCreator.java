package com.melsavel.ui.operations;

import java.io.IOException;

/** Writes one file and returns its path; describe() names the work for a progress monitor. */
public interface SingleFileCreator {
    /**
     * Failures surface as IOException. OverwriteFileOperation logs them and cancels.
     */
    public String createFile() throws IOException;
    public String describe();
}

package com.melsavel.ui.operations;

import java.io.IOException;

public interface CopyAction {
    public String copy() throws IOException;
    public String describe();
}

/*
 * Menu action that sets the "href" property of a file's parent to that file's href, as an undoable
 * ChangePropertyOperation.
 */
package com.melsavel.ui.actions;

import com.melsavel.model.File;
import com.melsavel.ui.Messages;
import com.melsavel.ui.operations.ChangePropertyOperation;
import com.melsavel.ui.operations.UndoHistoryHelper;

import org.eclipse.jface.action.Action;

/**
 * Copies the href of a file to its containing resource.
 */
public final class CopyHrefAction extends Action {

    /**
     * The file whose href is copied. The parent is only looked up when run is called.
     */
    private File file;

    public CopyHrefAction(File file) {
        super(Messages.copy_href_to_containing_resource);
        this.file = file;
    }

    public final void run() {
        // The parent is read at run time, so if the file was moved after the menu was built, its
        // current parent receives the value.
        UndoHistoryHelper.runWithProgress(new ChangePropertyOperation(file.getParent(), "href",
                file.getHref()));
    }

}

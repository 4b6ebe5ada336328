/*
 * Lays out the initial perspective: a folder left of the editor area holding the manifest view,
 * and under that folder a second folder holding the standard Properties view.
 */
package com.melsavel.ui.perspectives;

import org.eclipse.ui.IFolderLayout;
import org.eclipse.ui.IPageLayout;
import org.eclipse.ui.IPerspectiveFactory;

public class Perspective implements IPerspectiveFactory {

    public void createInitialLayout(IPageLayout layout) {
        final String editorArea = layout.getEditorArea();
        // With LEFT and 0.6, the new left folder takes 60% of the width the editor area held.
        final IFolderLayout topLeft = layout.createFolder(
                "topLeft", IPageLayout.LEFT, 0.6f, editorArea); //$NON-NLS-1$
        topLeft.addView("com.melsavel.ui.views.manifest"); //$NON-NLS-1$
        final IFolderLayout bottomLeft = layout.createFolder(
                "bottomLeft", IPageLayout.BOTTOM, 0.6f, "topLeft"); //$NON-NLS-1$ //$NON-NLS-2$
        bottomLeft.addView("org.eclipse.ui.views.PropertySheet"); //$NON-NLS-1$
    }

}

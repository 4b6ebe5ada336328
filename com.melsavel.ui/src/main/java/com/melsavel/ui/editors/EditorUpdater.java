/*
 * Closes open editors for model files without saving, walking a manifest's resources and
 * submanifests down to each file. Each file gets its own runnable, queued on the SWT display
 * thread. The calls can therefore come from any thread and return before any editor is closed.
 */
package com.melsavel.ui.editors;

import com.melsavel.model.File;
import com.melsavel.model.Manifest;
import com.melsavel.model.Resource;

import java.util.Iterator;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public final class EditorUpdater {
	/**
	 * The file's path is taken now: by the time the editors are closed, the
	 * file may have left the manifest and no longer resolve.
	 */
	public static void closeFileEditorsAsync(final File file) {
		final FileEditorInput input = new FileEditorInput(file);
		Display.getDefault().asyncExec(new Runnable() {
			public final void run() {
				IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
				
				if (window == null) {
					return;
				}
				
				IWorkbenchPage activePage = window.getActivePage();
				
				if (activePage == null) {
					return;
				}
				
				// The lookup uses editor input equality, which compares paths, so any editor open
				// on the same path matches; only the one editor findEditor returns is closed.
				IEditorPart part = activePage.findEditor(input);
				
				if (part != null) {
					// Passing false closes the editor without prompting to save changes.
					activePage.closeEditor(part, false);
				}
			}
		});
	}
	
	public static void closeManifestEditorsAsync(final Manifest manifest) {
		for (Iterator iterator = manifest.getResources().getResources().iterator(); iterator.hasNext();) {
			closeResourceEditorsAsync((Resource)iterator.next());
		}
		
		for (Iterator iterator = manifest.getSubmanifests().iterator(); iterator.hasNext();) {
			// The recursion reaches the resources of every nested submanifest.
			closeManifestEditorsAsync((Manifest)iterator.next());
		}
	}
	
	public static void closeResourceEditorsAsync(final Resource resource) {
		for (Iterator iterator = resource.getFiles().iterator(); iterator.hasNext();) {
			closeFileEditorsAsync((File)iterator.next());
		}
	}
}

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
	public static void closeFileEditorsAsync(final File file) {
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
				
				closeFileEditor(file, activePage);
			}
		});
	}
	
	public static void closeManifestEditorsAsync(final Manifest manifest) {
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
				
				closeManifestEditors(manifest, activePage);
			}
		});
	}
	
	public static void closeResourceEditorsAsync(final Resource resource) {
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
				
				closeResourceEditors(resource, activePage);
			}
		});
	}
	
	private static void closeManifestEditors(Manifest manifest, IWorkbenchPage page) {
		for (Iterator iterator = manifest.getResources().getResources().iterator(); iterator.hasNext();) {
			closeResourceEditors((Resource)iterator.next(), page);
		}
		
		for (Iterator iterator = manifest.getSubmanifests().iterator(); iterator.hasNext();) {
			closeManifestEditorsAsync((Manifest)iterator.next());
		}
	}
	
	private static void closeResourceEditors(Resource resource, IWorkbenchPage page) {
		for (Iterator iterator = resource.getFiles().iterator(); iterator.hasNext();) {
			closeFileEditor((File)iterator.next(), page);
		}
	}
	
	private static void closeFileEditor(File file, IWorkbenchPage page) {
		IEditorPart part = page.findEditor(new FileEditorInput(file));
		
		if (part != null) {
			page.closeEditor(part, false);
		}
	}
}

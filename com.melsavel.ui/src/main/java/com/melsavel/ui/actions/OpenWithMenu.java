/*
 * Builds an Open with submenu for a model file from the workbench editor registry. Editors
 * registered for the file's resolved href appear sorted by label, then, if available, the system
 * external editor after a separator. Each entry is an OpenAction that opens the file in its
 * editor. Registry entries also make that editor the file's default, which is what marks the
 * checked entry the next time the menu is built.
 */
package com.melsavel.ui.actions;

import com.melsavel.model.File;
import com.melsavel.ui.editors.FileEditorInput;
import com.melsavel.util.ErrorLogger;

import java.text.Collator;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorRegistry;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

/**
 * A menu manager for files that has an item for each of
 * the installed editors that can open the file.
 */

public final class OpenWithMenu extends MenuManager {

	public OpenWithMenu(File file) {
		super("Open with");
		
		final String fileName = file.getResolvedHref();
		
		final IEditorRegistry editorRegistry = PlatformUI.getWorkbench().getEditorRegistry();
		
		IEditorDescriptor[] descriptors = editorRegistry.getEditors(fileName);
		if (descriptors != null && descriptors.length > 0) {
			// Arrays.asList is backed by the array, so sorting the list reorders descriptors in
			// place before the loop.
			Collections.sort(Arrays.asList(descriptors), labelComparator);
			for (IEditorDescriptor descriptor : descriptors) {
				add(new OpenAction(file, descriptor, true));
			}
		}
		
		if (editorRegistry.isSystemExternalEditorAvailable(fileName)) {
			add(new Separator());  // Create a separator
			// The system editor is added with makePreferred false, so choosing it never changes
			// the default editor.
			OpenAction open = new OpenAction(
					file,
					IEditorRegistry.SYSTEM_EXTERNAL_EDITOR_ID,
					"System editor",
					editorRegistry.getSystemExternalEditorImageDescriptor(fileName),
					false);  // Don't make preferred
			add(open);
		}
	}
	
	private final class OpenAction extends Action {
		
		
		private File file;
		private String editorId;
		private boolean makePreferred;
		
		public OpenAction(File file,
						  String editorId,
						  String text,
						  ImageDescriptor image,
						  boolean makePreferred) {
			super(text, 16);
			setImageDescriptor(image);
			
			final IEditorRegistry editorRegistry = PlatformUI.getWorkbench().getEditorRegistry();
			// The entry is checked when its editor id matches the file's current default editor.
			IEditorDescriptor preferredEditor = editorRegistry.getDefaultEditor(file.getResolvedHref());
			if (preferredEditor != null && preferredEditor.getId().equals(editorId))
				setChecked(true);
			
			this.file = file;
			this.editorId = editorId;
			this.makePreferred = makePreferred;
		}
		
		public OpenAction(File file,
						  IEditorDescriptor editor,
						  boolean makePreferred) {
			// Registry editors supply their own id, label and icon.
			this(file,
				 editor.getId(),
				 editor.getLabel(),
				 editor.getImageDescriptor(),
				 makePreferred);
		}
		
		public final void run() {
            IWorkbenchWindow win = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
            IWorkbenchPage page = win.getActivePage(); 
			try {
				FileEditorInput input = new FileEditorInput(file);
				// The default is recorded only after openEditor succeeds; a PartInitException
				// skips it and is logged.
				page.openEditor(input, editorId);  
				if (!makePreferred)
					return;
				final IEditorRegistry editorRegistry = PlatformUI.getWorkbench().getEditorRegistry();
				editorRegistry.setDefaultEditor(file.getResolvedHref(), editorId);
				
			} catch (PartInitException e) {
				ErrorLogger.log(e, "com.melsavel.ui");
			}
		}
	
	}
	
	private static final Comparator labelComparator = new Comparator() {
		
		// Collator gives locale-sensitive ordering of labels rather than plain char order.
		private Collator collator = Collator.getInstance();
		
		public final int compare(Object first, Object second) {
			return collator.compare(((IEditorDescriptor) first).getLabel(),
									((IEditorDescriptor) second).getLabel());
		}
	};

}

/*
 * Adds a file entry to a resource as an undoable operation. For a resource whose base location is
 * FOUND, the user picks a file in a dialog. The path, relativized against the resource and
 * manifest bases, is then copied into the resource folder, created and opened, or added as is.
 * Other resources get a generated href.
 */
package com.melsavel.ui.actions;

import com.melsavel.model.ElementList;
import com.melsavel.model.ResourceLocation;
import com.melsavel.model.HrefResolver;
import com.melsavel.model.Resource;
import com.melsavel.ui.MelsaVelUI;
import com.melsavel.ui.Messages;
import com.melsavel.ui.operations.AddElementOperation;
import com.melsavel.ui.operations.SingleFileCreator;
import com.melsavel.ui.operations.CreateResourceFileOperation;
import com.melsavel.ui.operations.FileCopyToDirectory;
import com.melsavel.ui.operations.FileCreator;
import com.melsavel.ui.operations.UndoHistoryHelper;

import java.io.File;

import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * An action to add a file to a resource. If the resource is 
 * defined in the file system, the action shows the dialog to open
 * a file. Otherwise a new relative filename
 * is generated.
 */

public final class AddFileAction extends Action {

	/** The resource to add this file */
	private final Resource resource;
	
	/**
	 * Creates an action to add a file to resource.
	 */
	
	public AddFileAction(Resource resource) {
		super(NLS.bind(Messages.add_0, Messages.file), MelsaVelUI.getImageDescriptor("icons/file_text.gif"));
		this.resource = resource;	
	}
	
	/**
	 * Adds the file to the resource, asking the user for it when the
	 * resource is in the file system.
	 */
	
	public final void run() {
		
		// Assigned by every branch that reaches the final run; the create branch runs its own
		// operation and returns instead.
		AbstractOperation operation;
		
		if (resource.getBaseLocation() == ResourceLocation.FOUND) {
			Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
			String path = resource.getResolvedBase();
			FileDialog fileDialog = new FileDialog(shell, SWT.OPEN);
			fileDialog.setFilterPath(path);
			String fn = fileDialog.open();
			if (fn == null) {
				return;
			}
			String oldFn = fn;
			fn = HrefResolver.relativize(fn, resource.getResolvedBase(), resource.getParentManifest().getResolvedBase());
			File file = new File(oldFn);
			// An unchanged path after relativize is treated as outside the manifest path; a
			// readable file there is offered for copying, and declining ends the action.
			if (oldFn.equals(fn) && file.canRead()) {
				boolean copy = MessageDialog.openQuestion(
										shell,
										getText(),
										"The file to add is not in the manifest path.\n" +
										"\u00bfDo you want to copy it to the manifest path?"
								);
				if (!copy) {
					return;
				}
				SingleFileCreator action = new FileCopyToDirectory(fn, resource.getResolvedBase());
				operation = new CreateResourceFileOperation(action, resource, false);
			} else if (!file.exists()) {
				boolean create = MessageDialog.openQuestion(
										shell,
										getText(),
										"The file does not exist.\n" +
										"\u00bfDo you want to create it?"
								 );
				if (create) {
					// The bare file name is used when relativize left the path unchanged, so
					// notes.txt chosen at an absolute path is created in the resource base.
					String theHref = fn.equals(oldFn) ? new File(fn).getName() : fn;
					SingleFileCreator fileCreator = new FileCreator(resource.getResolvedBase(), theHref);
					UndoHistoryHelper.runWithProgress(new CreateResourceFileOperation(fileCreator, resource, false));
					ElementList<com.melsavel.model.File, Resource> files = resource.getFiles();
					// The new file is taken to be the last entry of the resource's file list.
					com.melsavel.model.File theFile = files.get(files.size() - 1);
					OpenFileAction action = new OpenFileAction(theFile);
					if (action.isEnabled() && !action.isSystemEditor()) {
						action.run();
					}
				}
				return;
			} else {
				// Reached when the file exists and either relativize changed the path or the file
				// can't be read.
				com.melsavel.model.File theFile = new com.melsavel.model.File();
				theFile.setHref(fn);
				operation = new AddElementOperation(resource, theFile);
			}
		} else {
			com.melsavel.model.File theFile = new com.melsavel.model.File();
			// The href comes from nextHref, seeded with the localized new-file label.
			theFile.setHref(resource.nextHref(NLS.bind(Messages.new_0, Messages.file)));
			operation = new AddElementOperation(resource, theFile);
		}
		
		UndoHistoryHelper.runWithProgress(operation);
		
	}
	
	
	
}

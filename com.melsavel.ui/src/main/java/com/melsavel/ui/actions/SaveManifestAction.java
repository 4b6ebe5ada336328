package com.melsavel.ui.actions;

import com.melsavel.model.Manifest;
import com.melsavel.ui.DefaultListener;
import com.melsavel.ui.MelsaVelUI;
import com.melsavel.ui.ManifestController;
import com.melsavel.ui.Messages;
import com.melsavel.util.ErrorLogger;
import com.melsavel.xmlbridge.ManifestFacade;
import com.melsavel.xmlbridge.XmlSettings;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.PlatformUI;

/**
 * An action that performs a save on the manifest.
 */

public final class SaveManifestAction extends Action {
	
	/** The listener used to modify the enablement of this action */
	private DefaultListener listener;
	
	/**
	 * Constructs an action that performs a save on the manifest.
	 */	
	public SaveManifestAction() {
		// Label, icon and a shared id for both the action and its command definition, so a key
		// binding on that command runs this action.
		super(Messages.save_manifest, MelsaVelUI.getImageDescriptor("icons/save_manifest.gif"));
		setDisabledImageDescriptor(MelsaVelUI.getImageDescriptor("icons/save_manifest_disabled.gif"));
		setId("com.melsavel.ui.saveManifest");
		setActionDefinitionId("com.melsavel.ui.saveManifest");
		// The listener only reacts to later close or change events, so the initial enabled state
		// is set separately below.
		listener = new MyManifestManagerListener();
		ManifestController.getInstance().addListener(listener);
		// Enabled only if a manifest is already loaded when the action is built.
		setEnabled(ManifestController.getInstance().getManifest() != null);
	}
		
	/**
	 * Saves the current manifest, if there is one.
	 */
	
	public final void run() {

		Manifest manifest = ManifestController.getInstance().getManifest();
		
		// With no manifest loaded there is nothing to save, and no progress dialog is shown.
		if (manifest == null) {
			return;
		}
		
		try {
			// The save runs off the UI thread (fork = true) and cannot be cancelled (cancelable =
			// false), so a write is never stopped halfway.
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().run(true, false, new IRunnableWithProgress() {
				public final void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
					monitor.beginTask(Messages.saving_manifest_elipsis, IProgressMonitor.UNKNOWN);
					try {
						ManifestFacade manifestFacade = new ManifestFacade();
						manifestFacade.save(manifest, XmlSettings.getDefault());
						// The manifest is marked saved only after the save returns normally, so a
						// failed save leaves it unsaved.
						ManifestController.getInstance().markSaved();
					} catch (Exception e) {
						// Wrapping the failure lets it cross back to the UI thread, where the
						// catch below handles it.
						throw new InvocationTargetException(e);
					} finally {
						// In finally so the progress monitor is closed even when the save throws.
						monitor.done();
					}
				}
			});
		} catch (InvocationTargetException e) {
			MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
									Messages.save_manifest,
									Messages.cant_open_file_invalid_file_format);
			// Logs the wrapped cause rather than the wrapper.
			ErrorLogger.log(e.getTargetException(), "com.melsavel.ui");
		} catch (Exception e) {
			// Any other failure, such as an interruption, is only logged and no dialog is shown.
			ErrorLogger.log(e, "com.melsavel.ui");
		}
	}
	
	/**
	 * Changes the enablement state of this action depending on whether or not there is some
	 * manifest opened in the platform.
	 */
	
	private final class MyManifestManagerListener extends DefaultListener {
		
		@Override
		public final void onClosed() {
			// Enablement follows isManifestOpen() on every close or change event.
			SaveManifestAction.this.setEnabled(ManifestController.getInstance().isManifestOpen());
		}
		
		@Override
		public final void onChanged() {
			SaveManifestAction.this.setEnabled(ManifestController.getInstance().isManifestOpen());
		}
		
	}
	
}

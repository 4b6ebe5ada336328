package com.melsavel.ui.actions;

import com.melsavel.ui.ManifestController;
import com.melsavel.ui.RegistrationDialog;
import com.melsavel.ui.SettingsException;
import com.melsavel.ui.SettingsRecord;
import com.melsavel.ui.recycle.ProductInfoProvider;
import com.melsavel.ui.smartresource.SmartResourceFactory;
import com.melsavel.ui.views.manifest.ManifestView;
import com.melsavel.util.FileUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * Shows the registration dialog and stores the registration
 * information it returns in a file under the user's home directory.
 */
public class ShowImagePickerAction implements IWorkbenchWindowActionDelegate {
	
	/** The window used to get the shell. */
	private IWorkbenchWindow window;

	/**
	 * Releases the window.
	 */
	
	public void dispose() {
		window = null;
	}
	
	/**
	 * @see IWorkbenchWindowActionDelegate#init(IWorkbenchWindow)
	 */
	
	public void init(IWorkbenchWindow window) {
		this.window = window;
	}
	
	/**
	 * Opens the registration dialog with the stored registration information
	 * and saves the settings the dialog hands back.
	 */
	
	public void run(IAction action) {
		// Null is passed when there is no readable registration file.
		RegistrationDialog dialog = new RegistrationDialog(window.getShell().getDisplay(), loadRegistrationInfo());
		// The dialog hands back edited settings by throwing SettingsException; a normal return
		// saves nothing.
		try {
			dialog.show();
		} catch (SettingsException se) {
			saveRegistrationInfo(se.getSettings());
		}
	}

	/**
	 * Loads the registration information from the file which may not exist.
	 * @return the settings record or null if there was no valid file.
	 */
	
	private static SettingsRecord loadRegistrationInfo() {
		
		String pathSep = File.separator;
		
		String userHomeDir = ManifestController.environment.getUserHome();
		
		String hiddenDir =   userHomeDir
		                   + pathSep
		                   + ProductInfoProvider.getInstance().getProductFolder()
		                   + pathSep
		                   + SmartResourceFactory.getFolderName();
		
		File hiddenDirFile = new File(hiddenDir);
		
		// A missing folder or file means nothing is registered yet, so null is returned rather
		// than an error.
		if (!hiddenDirFile.exists()) {
			return null;
		}
		
		File registrationInfoFile =   new File(hiddenDir
		                                       + pathSep
		                                       + ManifestView.getRegistrationFileName());
		
		if (!registrationInfoFile.exists()) {
			return null;
		}
		
		SettingsRecord record = null;
		
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(registrationInfoFile);
		} catch (FileNotFoundException fnfe) {
			// this can't happen because we've checked for the file existence right before
		}
		
		try {
			DataInputStream dis = new DataInputStream(fis);
			try {
				// File layout: two longs (both hold the same timestamp and are skipped here), an
				// int byte count, then that many record bytes.
				dis.readLong();
				dis.readLong();
				int length = dis.readInt();
				byte[] bytes = new byte[length];
				int count = dis.read(bytes);
				// A short read, or any exception while reading or parsing, leaves the record null.
				if (length == count) {
					record = SettingsRecord.fromBytes(bytes);
				}
			} catch (Exception e) {
			} finally {
				try {
					dis.close();
				} catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}
		} finally {
			try {
				fis.close();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
		
		return record;
		
	}
	
	/**
	 * Saves the settings record (if it's different from the old one)
	 * to the file from which they are loaded, creating the folder
	 * structure if needed.
	 * @param record the new settings record
	 */
	
	private void saveRegistrationInfo(SettingsRecord record) {
		
		SettingsRecord oldRecord = loadRegistrationInfo();
		
		// Only the name is compared, so a record with the same name is never rewritten, even if
		// its other fields differ.
		if (oldRecord != null && oldRecord.name.equals(record.name)) {
			return;
		}
		
		String pathSep = File.separator;
		
		String userHomeDir = ManifestController.environment.getUserHome();
		
		String hiddenDir =   userHomeDir
		                   + pathSep
		                   + ProductInfoProvider.getInstance().getProductFolder()
		                   + pathSep
		                   + SmartResourceFactory.getFolderName();
		
		try {
			// A failure here is only printed, and writing the file is still attempted.
			FileUtils.createDirectories(hiddenDir);
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		File registrationInfoFile =   new File(hiddenDir
		                                       + pathSep
		                                       + ManifestView.getRegistrationFileName());
		
		try {
			// Any existing file is replaced.
			FileOutputStream fos = new FileOutputStream(registrationInfoFile);
			try {
				DataOutputStream dos = new DataOutputStream(fos);
				try {
					long value = SystemClock.instance.currentTime();
					dos.writeLong(value);
					dos.writeLong(value);
					// With a null record only the two longs are written, which the loader then
					// reads back as null.
					if (record != null) {
						byte[] bytes = record.toBytes();
						dos.writeInt(bytes.length);
						dos.write(bytes);
					}
				} finally {
					dos.close();
				}
			} finally {
				fos.close();
			}
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		
	}

	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	
	public void selectionChanged(IAction action, ISelection selection) {
		// nothing to do here
	}
	
}

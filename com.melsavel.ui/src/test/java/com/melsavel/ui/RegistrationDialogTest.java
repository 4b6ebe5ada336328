package com.melsavel.ui;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

class RegistrationDialogTest {

	@Test
	void refusesInvalidSerialAndStaysOpen() throws Exception {
		SettingsRecord stored = new SettingsRecord();
		stored.name = "Jane Doe";
		stored.serial = "00000-00000-00000-00000-0002a";
		RegistrationDialog dialog = new RegistrationDialog(Display.getDefault(), stored);
		final String[] message = new String[1];
		final boolean[] open = new boolean[1];
		// This runs once show() starts the event loop, with the dialog's shell already open.
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				Shell shell = dialog.getShell();
				try {
					shell.getDefaultButton().notifyListeners(SWT.Selection, new Event());
					open[0] = !shell.isDisposed();
					message[0] = dialog.getMessageLabel().getText();
				} finally {
					// Closing the shell ends show(), so the test cannot block on an open dialog.
					if (!shell.isDisposed()) {
						shell.close();
					}
				}
			}
		});

		// closing without a valid serial hands nothing back
		dialog.show();
		// Pressing the default button with a rejected serial must leave the dialog open.
		assertTrue(open[0]);
		assertTrue(message[0].contains("not valid"), message[0]);
	}
}

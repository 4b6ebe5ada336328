package com.melsavel.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melsavel.model.Manifest;

import org.junit.jupiter.api.Test;

class ManifestControllerTest {

	@Test
	void tellsListenersOfNewChangedAndSavedManifest() {
		// The controller is a shared singleton, so the listener must be removed in finally to keep
		// other tests unaffected.
		ManifestController controller = ManifestController.getInstance();
		StringBuilder events = new StringBuilder();
		DefaultListener listener = new DefaultListener() {
			public void onOpened() { events.append("opened "); }
			public void onClosed() { events.append("closed "); }
			public void onChanged() { events.append(controller.isModified() ? "changed " : "saved "); }
		};
		controller.addListener(listener);
		try {
			Manifest manifest = new Manifest();
			// Replacing the manifest closes the previous one, then opens the new one.
			controller.setManifest(manifest);
			assertSame(manifest, controller.getManifest());
			assertFalse(controller.isModified());

			// Inside a batch no change is reported. endBatch sends one notice for both edits.
			controller.beginBatch();
			manifest.setId("first");
			manifest.setVersion("1.0");
			assertEquals("closed opened ", events.toString());
			controller.endBatch();
			assertTrue(controller.isModified());

			// Saving notifies again, and the listener then sees the flag already cleared.
			controller.markSaved();
			assertFalse(controller.isModified());
			assertEquals("closed opened changed saved ", events.toString());

			// After detaching, edits to the old manifest neither mark the controller modified nor
			// notify.
			controller.setManifest(null);
			manifest.setId("second");
			assertFalse(controller.isModified());
			assertEquals("closed opened changed saved closed ", events.toString());
		} finally {
			controller.removeListener(listener);
		}
	}
}

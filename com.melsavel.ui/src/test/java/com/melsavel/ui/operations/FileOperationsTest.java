package com.melsavel.ui.operations;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melsavel.model.File;
import com.melsavel.model.Manifest;
import com.melsavel.model.Resource;
import com.melsavel.ui.DefaultListener;
import com.melsavel.ui.ManifestController;
import com.melsavel.ui.adapters.FileAdapterFactory;
import com.melsavel.ui.adapters.ResourceAdapterFactory;
import com.melsavel.ui.recycle.ProductInfoProvider;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.internal.runtime.AdapterManager;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileOperationsTest {

	private static final byte[] OLD = "<html>old page</html>".getBytes();
	private static final byte[] NEW = "<html>new page</html>".getBytes();

	@TempDir
	Path home;
	@TempDir
	Path dir;
	/**
	 * Kept so emptyBin can put the shared static environment back after each test.
	 */
	private final ManifestController.Environment environment = ManifestController.environment;
	private Resource resource;
	private File file;
	private Path page;

	@BeforeAll
	static void registerAdapters() {
		AdapterManager.getDefault().registerAdapters(new FileAdapterFactory(), File.class);
		AdapterManager.getDefault().registerAdapters(new ResourceAdapterFactory(), Resource.class);
	}

	@BeforeEach
	void openManifest() throws Exception {
		// getUserHome answers with a temp folder for the whole test. The original environment is
		// restored in emptyBin.
		ManifestController.environment = new ManifestController.Environment() {
			public String getUserHome() {
				return home.toString();
			}
		};
		Manifest manifest = new Manifest();
		manifest.setDirectory(dir.toString());
		resource = new Resource();
		resource.setId("res");
		manifest.getResources().getResources().add(resource);
		page = Files.write(dir.resolve("page.html"), OLD);
		file = new File();
		file.setHref("page.html");
		resource.getFiles().add(file);
		// The controller is shared; each test gives it a fresh manifest whose directory holds
		// page.html.
		ManifestController.getInstance().setManifest(manifest);
	}

	@AfterEach
	void emptyBin() {
		// dispose runs before the environment is put back, while getUserHome still points at the
		// temp folder.
		ProductInfoProvider.getInstance().dispose();
		ManifestController.environment = environment;
	}

	/**
	 * Runs through the same history as the editor, so undoLast and redoLast act on this operation.
	 */
	private static void execute(IUndoableOperation operation) {
		UndoHistoryHelper.execute(operation, new NullProgressMonitor());
	}

	@Test
	void deleteAFileAndUndo() throws Exception {
		// The page must leave both the disk and the resource's list, and undo must restore both
		// its bytes and the list entry.
		execute(new DeleteFileOperation(file, true));
		assertFalse(Files.exists(page));
		assertTrue(resource.getFiles().isEmpty());
		UndoHistoryHelper.undoLast();
		assertArrayEquals(OLD, Files.readAllBytes(page));
		assertEquals(Arrays.asList(file), resource.getFiles());
		UndoHistoryHelper.redoLast();
		assertFalse(Files.exists(page));
	}

	@Test
	void deleteAResourceWithItsFilesAndUndo() throws Exception {
		execute(new DeleteResourceOperation(resource, true));
		assertFalse(Files.exists(page));
		UndoHistoryHelper.undoLast();
		assertArrayEquals(OLD, Files.readAllBytes(page));
		assertEquals(Arrays.asList(file), resource.getFiles());
	}

	@Test
	void overwriteAFileAndUndo() throws Exception {
		Path source = Files.write(dir.resolve("new.html"), NEW);
		// The copy overwrites page.html in place, so undo can only succeed if the old bytes were
		// kept elsewhere.
		execute(new OverwriteFileOperation(new FileCopyToPath(source.toString(), page.toString()), page.toString()));
		assertArrayEquals(NEW, Files.readAllBytes(page));
		UndoHistoryHelper.undoLast();
		assertArrayEquals(OLD, Files.readAllBytes(page));
		UndoHistoryHelper.redoLast();
		assertArrayEquals(NEW, Files.readAllBytes(page));
	}

	@Test
	void rewriteAFileAndUndo() throws Exception {
		// what the edit wizards of the smart resources do: delete the file, then write it again at its path
		CompositeOperation macro = new CompositeOperation("Edit");
		// Both parts act on the same path, so undo has to run them in reverse. It removes the new
		// file first, then restores the old one.
		macro.add(new DeleteFileOperation(file, true));
		macro.add(new CreateResourceFileOperation(new SingleFileCreator() {
			public String createFile() throws java.io.IOException {
				return Files.write(page, NEW).toString();
			}

			public String describe() {
				return "";
			}
		}, resource, true));
		execute(macro);
		assertArrayEquals(NEW, Files.readAllBytes(page));
		UndoHistoryHelper.undoLast();
		assertArrayEquals(OLD, Files.readAllBytes(page));
		UndoHistoryHelper.redoLast();
		assertArrayEquals(NEW, Files.readAllBytes(page));
	}

	@Test
	void aMacroWhosePartFailsIsTakenBackAndEndsItsBatch() throws Exception {
		// An array, so the anonymous listener can count the change notices it is given.
		final int[] told = { 0 };
		DefaultListener listener = new DefaultListener() {
			public void onChanged() {
				told[0]++;
			}
		};
		ManifestController.getInstance().addListener(listener);
		try {
			// The delete has already run when the create throws. It must be taken back, leaving
			// the page and its list entry as before.
			execute(rewriteThatFails(new IOException("disk full")));
			assertArrayEquals(OLD, Files.readAllBytes(page));
			assertEquals(Arrays.asList(file), resource.getFiles());
			// the history logs what a part throws
			execute(rewriteThatFails(new IllegalStateException()));
			// A failed macro that left its batch of notices open would hold back markSaved's
			// notice. Exactly one notice shows that both batches ended.
			told[0] = 0;
			ManifestController.getInstance().markSaved();
			assertEquals(1, told[0]);
		} finally {
			ManifestController.getInstance().removeListener(listener);
		}
	}

	/**
	 * The delete succeeds, then createFile throws the given failure. The casts keep the checked
	 * IOException that createFile declares apart from runtime ones.
	 */
	private CompositeOperation rewriteThatFails(final Exception failure) {
		CompositeOperation macro = new CompositeOperation("Edit");
		macro.add(new DeleteFileOperation(file, true));
		macro.add(new CreateResourceFileOperation(new SingleFileCreator() {
			public String createFile() throws IOException {
				if (failure instanceof IOException) {
					throw (IOException) failure;
				}
				throw (RuntimeException) failure;
			}

			public String describe() {
				return "";
			}
		}, resource, true));
		return macro;
	}
}

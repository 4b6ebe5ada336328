package com.melsavel.ui.recycle;

import com.melsavel.ui.ManifestController;
import com.melsavel.util.ErrorLogger;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * The recycle bin: files that operations delete or overwrite are moved to the
 * folder "recycle" in the program's folder under the user's home and come back
 * from there on undo. The folder is emptied when the program shuts down.
 */
public final class ProductInfoProvider {

  private static final ProductInfoProvider instance = new ProductInfoProvider();

  /** For each recycled path, its copies in the bin, the latest first (null: there was no file). */
  private final Map<String, LinkedList<File>> recycled = new HashMap<String, LinkedList<File>>();
  /** The same for the files that undoing their creation took away: their undo and redo interleave with
   *  those of a deletion of the same path (a file rewritten: deleted, then created again), so they pair apart. */
  private final Map<String, LinkedList<File>> created = new HashMap<String, LinkedList<File>>();

  public static ProductInfoProvider getInstance() {
    return instance;
  }

  /**
   * The program's folder under the user's home.
   */
  public final String getProductFolder() {
    // A relative name, joined to the user's home in getRecycleFolder.
    return ".melsavel";
  }

  private File getRecycleFolder() {
    return new File (new File (ManifestController.environment.getUserHome(), getProductFolder()), "recycle");
  }

  /**
   * Moves the file, if there is one, to the recycle bin.
   */
  public final void recycle (String filename) throws IOException {
    recycle (filename, recycled);
  }

  /**
   * Moves the file that undoing its creation takes away to the recycle bin.
   */
  public final void recycleCreated (String filename) throws IOException {
    recycle (filename, created);
  }

  /**
   * Synchronized so that moving the file and pushing its copy happen together for each call.
   */
  private synchronized void recycle (String filename, Map<String, LinkedList<File>> recycled) throws IOException {
    // The absolute path keys the maps, so a file named relatively or absolutely shares one stack.
    final File file = new File (filename).getAbsoluteFile();
    File copy = null;
    if (file.exists()) {
      final Path folder = Files.createDirectories (getRecycleFolder().toPath());
      // A temp file gives each copy a unique name, so copies of files with the same name stay
      // apart. REPLACE_EXISTING is needed because createTempFile has already made the file.
      copy = Files.createTempFile (folder, file.getName(), null).toFile();
      Files.move (file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
    LinkedList<File> copies = recycled.get (file.getPath());
    if (copies == null) {
      copies = new LinkedList<File>();
      recycled.put (file.getPath(), copies);
    }
    // null is pushed too when there was no file, so every recycle pairs with one restore.
    copies.push (copy);
  }

  /**
   * Moves the file last recycled from the path back to it.
   */
  public final void restore (String filename) {
    restore (filename, recycled);
  }

  /**
   * Moves the file last taken away by undoing its creation back to its path.
   */
  public final void restoreCreated (String filename) {
    restore (filename, created);
  }

  private synchronized void restore (String filename, Map<String, LinkedList<File>> recycled) {
    final File file = new File (filename).getAbsoluteFile();
    final LinkedList<File> copies = recycled.get (file.getPath());
    // poll takes the latest copy. An empty stack, or the null pushed for a missing file, leaves
    // the path untouched.
    final File copy = copies == null ? null : copies.poll();
    if (copy != null) {
      try {
        // The parent folder may no longer exist.
        Files.createDirectories (file.getParentFile().toPath());
        Files.move (copy.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
      }
      catch (IOException e) {
        // Failures are logged, not thrown. The copy then stays in the bin.
        ErrorLogger.log (e, "com.melsavel.ui");
      }
    }
  }

  /**
   * Empties the recycle bin.
   */
  public final synchronized void dispose() {
    // All copies are forgotten before they are deleted, so later restores do nothing.
    recycled.clear();
    created.clear();
    // listFiles gives null when the folder doesn't exist. Only the folder's direct entries are
    // deleted.
    final File[] files = getRecycleFolder().listFiles();
    if (files != null) {
      for (File file : files)
        file.delete();
    }
  }
}

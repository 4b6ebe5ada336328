package com.melsavel.ui;

import com.melsavel.model.Manifest;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.swt.widgets.Display;

/**
 * Holds the manifest the application works on and tells its listeners, on the
 * UI thread: onClosed and then onOpened when the manifest is replaced,
 * onChanged when it changes (after an operation, an undo, the first change
 * since the save) or is saved.
 */
public final class ManifestController implements PropertyChangeListener {

  public interface Environment {
    String getUserHome();
  }

  public static SystemPropertyProvider systemPropertyProvider =
      new SystemPropertyProvider() {
        public final String findSystemProperty() {
          return System.getProperty ("user.home");
        }
      };

  public static Environment environment = new Environment() {
    public final String getUserHome() {
      return System.getProperty ("user.home");
    }
  };

  /**
   * Created eagerly, so a single controller serves the whole application.
   */
  private static final ManifestController instance = new ManifestController();

  /**
   * Copy-on-write lets a listener add or remove listeners during a notice without breaking the
   * loop.
   */
  private final List<DefaultListener> listeners =
      new CopyOnWriteArrayList<DefaultListener>();

  private Manifest manifest;

  /** Operations done since the manifest was opened or saved, less those undone. */
  private int depth;

  /**
   * Volatile so that a read from another thread sees the latest value.
   */
  private volatile boolean modified;

  /**
   * Nesting depth of beginBatch calls; notices go out only at zero.
   */
  private int batch;

  /**
   * Records a change made during a batch, so that the outermost endBatch sends a single onChanged
   * for all of them.
   */
  private boolean changedInBatch;

  public static ManifestController getInstance() {
    return instance;
  }

  public final void addListener (DefaultListener listener) {
    listeners.add (listener);
  }

  public final void removeListener (DefaultListener listener) {
    listeners.remove (listener);
  }

  public final Manifest getManifest() {
    return manifest;
  }

  public final boolean isManifestOpen() {
    return manifest != null;
  }

  /**
   * Moves the property listener to the new manifest, then resets depth and modified before the
   * listeners are told.
   */
  public final void setManifest (Manifest manifest) {
    if (this.manifest != null)
      this.manifest.removePropertyChangeListener (this);
    this.manifest = manifest;
    if (manifest != null)
      manifest.addPropertyChangeListener (this);
    depth = 0;
    modified = false;
    // syncExec waits, so every listener has been told before setManifest returns.
    Display.getDefault().syncExec (new Notice() {
      void tell (DefaultListener listener) {
        listener.onClosed();
      }
    });
    if (manifest != null)
      Display.getDefault().syncExec (new Notice() {
        void tell (DefaultListener listener) {
          listener.onOpened();
        }
      });
  }

  public final boolean isModified() {
    return modified;
  }

  public final int getDepth() {
    return depth;
  }

  public final void markSaved() {
    depth = 0;
    modified = false;
    changed();
  }

  /**
   * Called after an operation was done or redone.
   */
  public final void refresh() {
    depth++;
    changed();
  }

  /**
   * Called after an operation was undone; back at the saved state the
   * manifest is no longer modified.
   */
  public final void refreshAfterUndo() {
    // After two operations (depth 2), two undos bring depth back to 0 and clear modified. A third
    // undo makes depth -1 and leaves modified as it is.
    if (--depth == 0)
      modified = false;
    changed();
  }

  /**
   * Holds back the notifications until the matching endBatch.
   */
  public final void beginBatch() {
    batch++;
  }

  public final void endBatch() {
    if (--batch == 0 && changedInBatch) {
      changedInBatch = false;
      changed();
    }
  }

  public final void propertyChange (PropertyChangeEvent event) {
    // Only the first property change since open, save or undo back to the save sends onChanged;
    // later ones are reported by refresh.
    if (!modified) {
      modified = true;
      changed();
    }
  }

  private void changed() {
    if (batch > 0)
      changedInBatch = true;
    else
      Display.getDefault().syncExec (new Notice() {
        void tell (DefaultListener listener) {
          listener.onChanged();
        }
      });
  }

  /** Tells every listener of one event, on the UI thread. */
  private abstract class Notice implements Runnable {
    /**
     * The list is read when the notice runs, so it holds the listeners present at that moment.
     */
    public final void run() {
      for (DefaultListener listener : listeners)
        tell (listener);
    }

    abstract void tell (DefaultListener listener);
  }
}

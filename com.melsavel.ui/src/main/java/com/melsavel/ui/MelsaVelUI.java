package com.melsavel.ui;

import com.melsavel.ui.actions.NewManifestAction;
import com.melsavel.ui.actions.SystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the plug-in com.melsavel.ui.
 */
public final class MelsaVelUI extends AbstractUIPlugin {

  private static MelsaVelUI plugin;

  public final void start (BundleContext context) throws Exception {
    super.start (context);
    // Set only after super.start succeeds.
    plugin = this;
    // NewManifestAction reads now() through this lookup, backed by SystemClock.instance.
    NewManifestAction.propertyLookup = new PropertyLookup() {
      public final long now() {
        return SystemClock.instance.currentTime();
      }
    };
  }

  public final void stop (BundleContext context) throws Exception {
    // Cleared before super.stop, so getDefault returns null while the plug-in stops.
    plugin = null;
    super.stop (context);
  }

  public static MelsaVelUI getDefault() {
    return plugin;
  }

  /**
   * Returns the descriptor of an image of this plug-in, e.g. "icons/file.gif".
   */
  public static ImageDescriptor getImageDescriptor (String path) {
    return imageDescriptorFromPlugin ("com.melsavel.ui", path);
  }

  /**
   * Returns the image of this plug-in at the path, kept in the image registry.
   */
  public final Image getImage (String path) {
    return getImage (path, getImageDescriptor (path));
  }

  /**
   * Returns the image the workbench shows for a file of that name.
   */
  public final Image getFileImage (String filename) {
    // Keyed by extension, so all files of one type share one image: "course.xml" gives "*.xml",
    // and a name without an extension gives "*.null".
    return getImage ("*." + new Path (filename).getFileExtension(),
        getWorkbench().getEditorRegistry().getImageDescriptor (filename));
  }

  private Image getImage (String key, ImageDescriptor descriptor) {
    final ImageRegistry registry = getImageRegistry();
    // The first descriptor stored for a key is kept. The registry owns the image, so callers must
    // not dispose it.
    if (registry.getDescriptor (key) == null)
      registry.put (key, descriptor);
    return registry.get (key);
  }

  /**
   * Copies a file of this plug-in to the target path.
   */
  public final void copyResource (String path, String target) throws IOException {
    // Overwrites an existing target file.
    try (InputStream in = getBundle().getEntry (path).openStream()) {
      Files.copy (in, Paths.get (target), StandardCopyOption.REPLACE_EXISTING);
    }
  }
}

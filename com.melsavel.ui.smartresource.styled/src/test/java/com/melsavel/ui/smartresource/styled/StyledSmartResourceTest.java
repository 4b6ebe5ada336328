package com.melsavel.ui.smartresource.styled;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melsavel.model.File;
import com.melsavel.model.Manifest;
import com.melsavel.model.Resource;
import com.melsavel.ui.ManifestController;
import com.melsavel.ui.adapters.FileAdapterFactory;
import com.melsavel.ui.adapters.ResourceAdapterFactory;
import com.melsavel.ui.smartresource.SmartResource;
import com.melsavel.ui.smartresource.SmartResourceFactory;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.eclipse.core.internal.runtime.AdapterManager;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StyledSmartResourceTest {

	@TempDir
	Path dir;

	@Test
	void createWritesThePage() throws Exception {
		// user.home is pointed at the temporary directory and is restored in the finally block,
		// even when an assertion fails.
		String home = System.getProperty("user.home");
		System.setProperty("user.home", dir.toString());
		try {
			AdapterManager.getDefault().registerAdapters(new ResourceAdapterFactory(), Resource.class);
			AdapterManager.getDefault().registerAdapters(new FileAdapterFactory(), File.class);
			SmartResource kind = new StyledSmartResource();
			// The registered instance must be the one the factory later returns for the new
			// resource, as assertSame checks below.
			SmartResourceFactory.getInstance().register(kind, "Styled Resource");
			Manifest manifest = new Manifest();
			manifest.setDirectory(dir.toString());
			ManifestController.getInstance().setManifest(manifest);
			new StyledContent("My page", "<b>Hello</b> world").createResource(false, null, new NullProgressMonitor());

			Resource resource = manifest.getResources().getResources().get(0);
			assertSame(kind, SmartResourceFactory.getSmartResource(resource));
			String html = Files.readString(Paths.get(resource.getHrefFile().getResolvedHref()));
			// The html is the failure message, so a mismatch shows the whole page.
			assertTrue(html.contains("<title>My page</title>") && html.contains("<b>Hello</b> world</body>"), html);
		}
		finally {
			System.setProperty("user.home", home);
		}
	}
}

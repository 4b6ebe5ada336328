package com.melsavel.ui.smartresource.htmlparser;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melsavel.model.Manifest;
import com.melsavel.model.Resource;
import com.melsavel.ui.ManifestController;
import com.melsavel.ui.adapters.ResourceAdapterFactory;
import com.melsavel.ui.smartresource.SmartResource;
import com.melsavel.ui.smartresource.SmartResourceFactory;
import com.melsavel.ui.smartresource.htmlparser.linkstrategies.KeepLinksStrategy;
import com.melsavel.ui.smartresource.htmlparser.linkstrategies.RemoveLinksStrategy;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.internal.runtime.AdapterManager;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HtmlFileResourceSourceTest {

	private static final SmartResource kind = new HtmlParserSmartResource();
	/**
	 * Only compared byte for byte after import to check the image is copied unchanged.
	 */
	private static final byte[] GIF = { 'G', 'I', 'F', '8', '9', 'a' };

	@TempDir
	Path dir;

	@BeforeAll
	static void setUp() {
		// Registered once for all tests so resources created by the import can be mapped back to
		// this smart resource kind.
		SmartResourceFactory.getInstance().register(kind, "Resources from HTML files");
		AdapterManager.getDefault().registerAdapters(new ResourceAdapterFactory(), Resource.class);
	}

	/** Imports a.html and b.html, which show images/pic.gif and link each other; returns the package folder. */
	private Path importPages(LinkStrategy strategy) throws Exception {
		// Creating src/images also creates src, which getParent returns.
		Path src = Files.createDirectories(dir.resolve("src/images")).getParent();
		Files.write(src.resolve("images/pic.gif"), GIF);
		Files.writeString(src.resolve("a.html"), page("Page A", "b.html"));
		Files.writeString(src.resolve("b.html"), page("Page B", "a.html"));
		Path pkg = Files.createDirectory(dir.resolve("pkg"));
		Manifest manifest = new Manifest();
		manifest.setDirectory(pkg.toString());
		// The import adds resources to the controller's manifest and writes into its directory, so
		// both must point at this test's folder.
		ManifestController.getInstance().setManifest(manifest);
		new HtmlFileResourceSource(Arrays.asList(src.resolve("a.html").toString(), src.resolve("b.html").toString()),
				strategy).createResource(false, null, new NullProgressMonitor());

		List<Resource> resources = manifest.getResources().getResources();
		assertEquals(2, resources.size());
		for (int i = 0; i < 2; i++) {
			Resource resource = resources.get(i);
			// Ids come from the page titles; the space in "Page A" becomes an underscore.
			assertEquals(i == 0 ? "Page_A" : "Page_B", resource.getId());
			assertSame(kind, SmartResourceFactory.getSmartResource(resource));
			assertEquals(i == 0 ? "a.html" : "b.html", resource.getHref());
			assertEquals(resource.getHref(), resource.getFiles().get(0).getHref());
			// The image referenced as images/pic.gif is stored as pic.gif beside the page.
			assertEquals("pic.gif", resource.getFiles().get(1).getHref());
			assertEquals(2, resource.getFiles().size());
			// Links between the two pages add no dependencies.
			assertTrue(resource.getDependencies().isEmpty());
		}
		assertArrayEquals(GIF, Files.readAllBytes(pkg.resolve("pic.gif")));
		return pkg;
	}

	private static String page(String title, String link) {
		// The non-ASCII word checks that text encoding survives the rewrite; the nested bold tag
		// checks that link content is preserved.
		return "<html><head><title>" + title + "</title></head><body>Café <img src=\"images/pic.gif\">"
				+ "<a href=\"" + link + "\">next <b>page</b></a></body></html>";
	}

	@Test
	void removeLinks() throws Exception {
		String html = Files.readString(importPages(RemoveLinksStrategy.getInstance()).resolve("a.html"));
		// Removing links drops the anchor tags but keeps their inner markup.
		assertFalse(html.contains("<a") || html.contains("href"), html);
		assertTrue(html.contains("<img src=\"pic.gif\">next <b>page</b></body>"), html);
	}

	@Test
	void keepLinks() throws Exception {
		Path pkg = importPages(KeepLinksStrategy.getInstance());
		String html = Files.readString(pkg.resolve("a.html"));
		// Links to pages in the same folder keep their href unchanged.
		assertTrue(html.contains("<body>Café <img src=\"pic.gif\"><a href=\"b.html\">next <b>page</b></a>"), html);
		assertTrue(Files.readString(pkg.resolve("b.html")).contains("<a href=\"a.html\">"));
	}
}

package com.melsavel.ui.actions;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melsavel.model.File;
import com.melsavel.model.Manifest;
import com.melsavel.model.Resource;
import com.melsavel.ui.MelsaVelUI;
import com.melsavel.xmlbridge.ManifestFacade;
import com.melsavel.xmlbridge.XmlSettings;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Plugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;

class SaveContentAggregationActionTest {

	@TempDir
	Path dir;

	/** The plug-in as the running program has it, its bundle entries read from this part's folder. */
	private static void startPlugin() throws Exception {
		MelsaVelUI ui = new MelsaVelUI();
		Bundle bundle = (Bundle) Proxy.newProxyInstance(Bundle.class.getClassLoader(), new Class<?>[] { Bundle.class },
				(proxy, method, args) -> method.getName().startsWith("get") && args != null && args.length == 1
						? Paths.get((String) args[0]).toUri().toURL() : null);
		Field field = Plugin.class.getDeclaredField("bundle");
		field.setAccessible(true);
		field.set(ui, bundle);
		field = MelsaVelUI.class.getDeclaredField("plugin");
		field.setAccessible(true);
		field.set(null, ui);
	}

	@AfterEach
	void stopPlugin() throws Exception {
		Field field = MelsaVelUI.class.getDeclaredField("plugin");
		field.setAccessible(true);
		field.set(null, null);
	}

	@Test
	void theZipHoldsTheManifestAndTheListedFilesAtTheirHrefs() throws Exception {
		// a fresh trial: no registration file in this user's home yet
		String home = System.getProperty("user.home");
		System.setProperty("user.home", dir.resolve("home").toString());
		NewManifestAction.propertyLookup = SystemClock.instance::currentTime;
		SaveContentAggregationAction action;
		try {
			action = new SaveContentAggregationAction();
		} finally {
			System.setProperty("user.home", home);
		}
		assertTrue(Files.exists(dir.resolve("home/.melsavel/smartresources/registration.dat")));
		startPlugin();

		Path pkg = Files.createDirectories(dir.resolve("pkg/pages"));
		Files.writeString(pkg.resolve("a.html"), "<p>a</p>");
		Files.writeString(pkg.resolve("unlisted.html"), "<p>b</p>");
		Manifest manifest = new Manifest();
		manifest.setId("pkg");
		manifest.setDirectory(pkg.getParent().toString());
		Resource resource = new Resource();
		resource.setId("r");
		resource.setHref("pages/a.html");
		resource.setSmartResource("com.melsavel.ui.smartresource.simple.SimpleSmartResource");
		File file = new File();
		file.setHref("pages/a.html");
		resource.getFiles().add(file);
		manifest.getResources().getResources().add(resource);
		new ManifestFacade().save(manifest, XmlSettings.getDefault());

		Method export = SaveContentAggregationAction.class.getDeclaredMethod("exportPackage", IProgressMonitor.class,
				Manifest.class, String.class);
		export.setAccessible(true);
		Path zip = dir.resolve("pkg.zip");
		export.invoke(action, new NullProgressMonitor(), manifest, zip.toString());

		Map<String, byte[]> entries = new TreeMap<String, byte[]>();
		try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
			for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
				entries.put(entry.getName(), in.readAllBytes());
			}
		}
		assertArrayEquals(Files.readAllBytes(pkg.resolveSibling("imsmanifest.xml")), entries.remove("imsmanifest.xml"));
		assertArrayEquals(Files.readAllBytes(pkg.resolve("a.html")), entries.remove("pages/a.html"));
		assertArrayEquals(Files.readAllBytes(Paths.get("files/melsavel_v1p0.xsd")), entries.remove("melsavel_v1p0.xsd"));
		// the rest are the SCORM schemas the manifest's schemaLocation names, at the root
		assertTrue(entries.keySet().containsAll(List.of("imscp_v1p1.xsd", "adlcp_v1p3.xsd", "adlseq_v1p3.xsd",
				"adlnav_v1p3.xsd", "imsss_v1p0.xsd", "xml.xsd")));
		assertEquals(0, entries.keySet().stream().filter(name -> name.contains("/") || name.contains("html")).count());
	}
}

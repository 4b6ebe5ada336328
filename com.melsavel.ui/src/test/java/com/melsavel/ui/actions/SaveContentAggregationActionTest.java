package com.melsavel.ui.actions;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melsavel.model.File;
import com.melsavel.model.Manifest;
import com.melsavel.model.ManifestMetadata;
import com.melsavel.model.Resource;
import com.melsavel.model.metadata.General;
import com.melsavel.model.metadata.Keyword;
import com.melsavel.model.metadata.Lom;
import com.melsavel.ui.MelsaVelUI;
import com.melsavel.ui.PropertyLookup;
import com.melsavel.xmlbridge.ManifestFacade;
import com.melsavel.xmlbridge.XmlSettings;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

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
		// A Bundle that answers every one-argument get call, such as getEntry, with a file URL for
		// that path resolved against the working directory, and null for everything else.
		Bundle bundle = (Bundle) Proxy.newProxyInstance(Bundle.class.getClassLoader(), new Class<?>[] { Bundle.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
						return method.getName().startsWith("get") && args != null && args.length == 1
								? Paths.get((String) args[0]).toUri().toURL() : null;
					}
				});
		// Plugin keeps its bundle in a private field, so it is filled by reflection because no
		// framework starts this plug-in.
		Field field = Plugin.class.getDeclaredField("bundle");
		field.setAccessible(true);
		field.set(ui, bundle);
		// The static plugin field holds the shared instance; stopPlugin clears it after each test
		// so no later test sees this one.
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
		// The constructor reads user.home, so the property points at the temp folder only while it
		// runs and is put back in finally even if it throws. The registration file it writes is
		// checked right after.
		System.setProperty("user.home", dir.resolve("home").toString());
		// propertyLookup is static, so this lookup stays in place for later code in the same JVM.
		NewManifestAction.propertyLookup = new PropertyLookup() {
			public long now() {
				return SystemClock.instance.currentTime();
			}
		};
		SaveContentAggregationAction action;
		try {
			action = new SaveContentAggregationAction();
		} finally {
			System.setProperty("user.home", home);
		}
		assertTrue(Files.exists(dir.resolve("home/.melsavel/smartresources/registration.dat")));
		startPlugin();

		// unlisted.html sits in the package folder but in no resource's file list. The final loop
		// allows only schemas, so it must not reach the zip.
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
		manifest.setManifestMetadata(ManifestMetadata.getScormConformant());
		manifest.getManifestMetadata().setLom(new Lom());
		manifest.getManifestMetadata().getLom().setGeneral(new General());
		manifest.getManifestMetadata().getLom().getGeneral().getKeywords().add(new Keyword());
		// save writes imsmanifest.xml into the manifest's directory, dir/pkg, and the zip entry is
		// later compared byte for byte with that file.
		new ManifestFacade().save(manifest, XmlSettings.getDefault());

		// exportPackage is private, so it is reached by reflection; anything it throws arrives
		// wrapped in an InvocationTargetException.
		Method export = SaveContentAggregationAction.class.getDeclaredMethod("exportPackage", IProgressMonitor.class,
				Manifest.class, String.class);
		export.setAccessible(true);
		Path zip = dir.resolve("pkg.zip");
		export.invoke(action, new NullProgressMonitor(), manifest, zip.toString());

		// TreeMap keeps the entries sorted by name; a second entry with the same name would
		// replace the first.
		Map<String, byte[]> entries = new TreeMap<String, byte[]>();
		try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
			for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
				entries.put(entry.getName(), in.readAllBytes());
			}
		}
		DocumentBuilderFactory parser = DocumentBuilderFactory.newInstance();
		parser.setNamespaceAware(true);
		// schemaLocation is a whitespace-separated list of namespace and location pairs, so
		// locations sit at the odd indexes. For example, "ns1 a.xsd ns2 b.xsd" splits into four
		// parts, with the file names at 1 and 3.
		String[] locations = parser.newDocumentBuilder()
				.parse(new ByteArrayInputStream(entries.get("imsmanifest.xml"))).getDocumentElement()
				.getAttributeNS(XMLConstants.W3C_XML_SCHEMA_INSTANCE_NS_URI, "schemaLocation").split("\\s+");
		// Removing the manifest and the page leaves only the schemas for the final loop. The
		// melsavel schema is read with get, so the loop still sees it. files/ resolves against the
		// working directory, as the bundle proxy does.
		assertArrayEquals(Files.readAllBytes(pkg.resolveSibling("imsmanifest.xml")), entries.remove("imsmanifest.xml"));
		assertArrayEquals(Files.readAllBytes(pkg.resolve("a.html")), entries.remove("pages/a.html"));
		assertArrayEquals(Files.readAllBytes(Paths.get("files/melsavel_v1p0.xsd")), entries.get("melsavel_v1p0.xsd"));
		// every schema the manifest's schemaLocation names is in the zip, at the root, with nothing else
		for (int i = 1; i < locations.length; i += 2) {
			assertTrue(entries.containsKey(locations[i]), locations[i]);
		}
		for (String name : entries.keySet()) {
			assertTrue(name.endsWith(".xsd") || name.endsWith(".dtd"), name);
		}
	}
}

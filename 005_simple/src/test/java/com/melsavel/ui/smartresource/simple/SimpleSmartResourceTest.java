package com.melsavel.ui.smartresource.simple;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melsavel.model.Dependency;
import com.melsavel.model.File;
import com.melsavel.model.Item;
import com.melsavel.model.Manifest;
import com.melsavel.model.Organization;
import com.melsavel.model.Resource;
import com.melsavel.ui.ManifestController;
import com.melsavel.ui.MelsaVelUI;
import com.melsavel.ui.adapters.DependencyAdapterFactory;
import com.melsavel.ui.adapters.FileAdapterFactory;
import com.melsavel.ui.adapters.ItemAdapterFactory;
import com.melsavel.ui.adapters.ResourceAdapterFactory;
import com.melsavel.ui.operations.UndoHistoryHelper;
import com.melsavel.ui.smartresource.SmartResource;
import com.melsavel.ui.smartresource.SmartResourceFactory;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.internal.runtime.AdapterManager;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SimpleSmartResourceTest {

	private static final SmartResource kind = new SimpleSmartResource();

	@TempDir
	Path dir;

	/** Without OSGi there is no extension registry and no started plug-ins: register and make them here. */
	@BeforeAll
	static void setUp() throws Exception {
		SmartResourceFactory.getInstance().register(kind, "Simple Resource");
		SmartResourceFactory.getInstance().register(new SimpleSmartDependency(), null);
		new SimpleSmartResourcePlugin();
		Field plugin = MelsaVelUI.class.getDeclaredField("plugin");
		plugin.setAccessible(true);
		plugin.set(null, new MelsaVelUI());
		AdapterManager.getDefault().registerAdapters(new ResourceAdapterFactory(), Resource.class);
		AdapterManager.getDefault().registerAdapters(new DependencyAdapterFactory(), Dependency.class);
		AdapterManager.getDefault().registerAdapters(new ItemAdapterFactory(), Item.class);
		AdapterManager.getDefault().registerAdapters(new FileAdapterFactory(), File.class);
	}

	@Test
	void createUndoAndEdit() throws Exception {
		String home = System.getProperty("user.home");
		System.setProperty("user.home", dir.toString());
		try {
			Manifest manifest = new Manifest();
			manifest.setDirectory(dir.toString());
			Organization organization = new Organization();
			organization.setId("org");
			manifest.getOrganizations().getOrganizations().add(organization);
			ManifestController.getInstance().setManifest(manifest);

			new SimpleResourceData("My page", "Hello <world> & all").createResource(true, organization,
					new NullProgressMonitor());

			List<Resource> resources = manifest.getResources().getResources();
			assertEquals(3, resources.size());
			Resource resource = resources.get(2);
			assertEquals("My_page", resource.getId());
			assertSame(kind, SmartResourceFactory.getSmartResource(resource));
			assertNotSame(kind, SmartResourceFactory.getSmartResource(new Resource()));
			assertEquals("Simple Resource", SmartResourceFactory.getInstance().getDescriptor(kind).getName());
			Path file = Paths.get(resource.getHrefFile().getResolvedHref());
			String xml = Files.readString(file);
			assertTrue(xml.contains("<title><![CDATA[My page]]></title>"), xml);
			assertTrue(xml.contains("<text><![CDATA[Hello <world> & all]]></text>"), xml);
			Resource dependency = resource.getDependencies().get(0).getTargetResource();
			assertTrue(xml.contains("href=\"" + dependency.getFiles().get(0).getHref() + "\""), xml);
			String xsl = Files.readString(Paths.get(dependency.getFiles().get(0).getResolvedHref()));
			Resource apiWrapper = dependency.getDependencies().get(0).getTargetResource();
			assertTrue(xsl.contains("src=\"" + apiWrapper.getFiles().get(0).getHref() + "\""), xsl);
			assertTrue(Files.readString(Paths.get(apiWrapper.getFiles().get(0).getResolvedHref())).contains("API_1484_11"));
			assertSame(resource, organization.getItems().get(0).getTargetResource());

			UndoHistoryHelper.undoLast();
			assertTrue(resources.isEmpty());
			assertTrue(organization.getItems().isEmpty());
			assertFalse(Files.exists(file));

			UndoHistoryHelper.redoLast();
			Shell shell = new Shell();
			try {
				SimpleResourceEditWizard wizard = new SimpleResourceEditWizard(resource);
				wizard.addPages();
				wizard.createPageControls(shell);
				List<Text> texts = new ArrayList<Text>();
				collectTexts(shell, texts);
				assertEquals("My page", texts.get(0).getText());
				assertEquals("Hello <world> & all", texts.get(1).getText());
				texts.get(1).setText("Changed");
				assertTrue(wizard.performFinish());
			}
			finally {
				shell.dispose();
			}
			assertEquals(1, resource.getFiles().size());
			assertTrue(Files.readString(Paths.get(resource.getHrefFile().getResolvedHref()))
					.contains("<text><![CDATA[Changed]]></text>"));
		}
		finally {
			System.setProperty("user.home", home);
		}
	}

	private static void collectTexts(Control control, List<Text> texts) {
		if (control instanceof Text) {
			texts.add((Text) control);
		}
		else if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				collectTexts(child, texts);
			}
		}
	}
}

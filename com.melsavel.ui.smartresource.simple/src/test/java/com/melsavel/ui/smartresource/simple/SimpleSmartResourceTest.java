package com.melsavel.ui.smartresource.simple;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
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
import com.melsavel.ui.wizards.manifest.NewManifestWizard;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.internal.runtime.AdapterManager;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SimpleSmartResourceTest {

	/**
	 * One shared instance, registered once in setUp. The tests compare kinds by identity against
	 * it.
	 */
	private static final SmartResource kind = new SimpleSmartResource();

	@TempDir
	Path dir;

	/** Without OSGi there is no extension registry and no started plug-ins: register and make them here. */
	@BeforeAll
	static void setUp() throws Exception {
		SmartResourceFactory.getInstance().register(kind, "Simple Resource");
		// The dependency kind is registered too, because creating a simple resource also creates
		// its dependency resources.
		SmartResourceFactory.getInstance().register(new SimpleSmartDependency(), null);
		// Constructed only to set the static instance that the file writer and the icon lookup
		// use.
		new SimpleSmartResourcePlugin();
		// The private static field is set by reflection, so code that asks MelsaVelUI for its
		// plug-in gets one.
		Field plugin = MelsaVelUI.class.getDeclaredField("plugin");
		plugin.setAccessible(true);
		plugin.set(null, new MelsaVelUI());
		AdapterManager.getDefault().registerAdapters(new ResourceAdapterFactory(), Resource.class);
		AdapterManager.getDefault().registerAdapters(new DependencyAdapterFactory(), Dependency.class);
		AdapterManager.getDefault().registerAdapters(new ItemAdapterFactory(), Item.class);
		AdapterManager.getDefault().registerAdapters(new FileAdapterFactory(), File.class);
	}

	@Test
	void createUndoAndOpenTheEditWizard() throws Exception {
		String home = System.getProperty("user.home");
		// user.home points at the temporary folder while the test runs, and the finally block
		// restores it.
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
			// Three resources are expected: the page's stylesheet dependency, that dependency's
			// API wrapper, and the page itself, which comes last at index 2.
			assertEquals(3, resources.size());
			Resource resource = resources.get(2);
			// Turning "My page" into a valid id replaces the space, giving "My_page".
			assertEquals("My_page", resource.getId());
			assertSame(kind, SmartResourceFactory.getSmartResource(resource));
			// A resource not made by this kind maps to another kind, even though supportsResource
			// always returns true.
			assertNotSame(kind, SmartResourceFactory.getSmartResource(new Resource()));
			assertEquals("Simple Resource", SmartResourceFactory.getInstance().getDescriptor(kind).getName());
			Path file = Paths.get(resource.getHrefFile().getResolvedHref());
			String xml = Files.readString(file);
			// Title and text are written as CDATA, so <, > and & stay as typed.
			assertTrue(xml.contains("<title><![CDATA[My page]]></title>"), xml);
			assertTrue(xml.contains("<text><![CDATA[Hello <world> & all]]></text>"), xml);
			Resource dependency = resource.getDependencies().get(0).getTargetResource();
			assertTrue(xml.contains("href=\"" + dependency.getFiles().get(0).getHref() + "\""), xml);
			String xsl = Files.readString(Paths.get(dependency.getFiles().get(0).getResolvedHref()));
			Resource apiWrapper = dependency.getDependencies().get(0).getTargetResource();
			assertTrue(xsl.contains("src=\"" + apiWrapper.getFiles().get(0).getHref() + "\""), xsl);
			assertTrue(Files.readString(Paths.get(apiWrapper.getFiles().get(0).getResolvedHref())).contains("API_1484_11"));
			assertSame(resource, organization.getItems().get(0).getTargetResource());

			// A single undo removes all three resources, the item and the file. This shows
			// creation runs as one undoable step.
			UndoHistoryHelper.undoLast();
			assertTrue(resources.isEmpty());
			assertTrue(organization.getItems().isEmpty());
			assertFalse(Files.exists(file));

			UndoHistoryHelper.redoLast();
			// After redo, the edit wizard reads the recreated file back.
			assertArrayEquals(new String[] { "My page", "Hello <world> & all" }, editWizardTexts(resource));
		}
		finally {
			System.setProperty("user.home", home);
		}
	}

	@Test
	void theEditWizardReadsTheFileInTheEncodingItDeclares() throws Exception {
		Manifest manifest = new Manifest();
		manifest.setDirectory(dir.toString());
		Resource resource = new Resource();
		File file = new File();
		file.setHref("page.xml");
		resource.getFiles().add(file);
		manifest.getResources().getResources().add(resource);
		// The bytes are ISO-8859-1 and the XML declaration says so. The letters come out right
		// only if the reader follows the declaration.
		Files.write(dir.resolve("page.xml"), ("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n"
				+ "<simple><title>Caf\u00e9</title><text>Gr\u00fc\u00dfe</text></simple>").getBytes(StandardCharsets.ISO_8859_1));
		assertArrayEquals(new String[] { "Caf\u00e9", "Gr\u00fc\u00dfe" }, editWizardTexts(resource));
	}

	/** The title and the text that the resource's edit wizard shows. */
	private static String[] editWizardTexts(Resource resource) throws Exception {
		Shell shell = new Shell();
		try {
			SimpleResourceEditWizard wizard = new SimpleResourceEditWizard(resource);
			wizard.addPages();
			wizard.createPageControls(shell);
			List<Text> texts = collect(shell, Text.class, new ArrayList<Text>());
			// Title field first, text field second, in the order the page creates them.
			return new String[] { texts.get(0).getText(), texts.get(1).getText() };
		}
		finally {
			shell.dispose();
		}
	}

	@Test
	void theNewManifestWizardListsTheResourcesMadeInIt() {
		final Display display = Display.getDefault();
		// The icon is put in the registry from the class path, so getPluginImage finds it there
		// and does not call imageDescriptorFromPlugin.
		SimpleSmartResourcePlugin.getInstance().getImageRegistry().put("icons/resource_simple.gif",
				ImageDescriptor.createFromFile(SimpleSmartResourcePlugin.class, "/icons/resource_simple.gif"));
		WizardDialog dialog = new WizardDialog(null, new NewManifestWizard());
		// Does not block, so the test can drive the dialog itself.
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			List<Text> texts = collect(dialog.getShell(), Text.class, new ArrayList<Text>());
			texts.get(0).setText("My Course");
			texts.get(1).setText(dir.toString());
			press(dialog.getShell(), IDialogConstants.NEXT_LABEL);

			// the resources page's New... opens the new resource wizard: choose the kind, then fill in and finish its wizard
			display.asyncExec(new Runnable() {
				public void run() {
					Shell shell = display.getShells()[display.getShells().length - 1];
					try {
						Table kinds = collect(shell, Table.class, new ArrayList<Table>()).get(0);
						kinds.select(0);
						Event event = new Event();
						event.item = kinds.getItem(0);
						// select() sends no selection event, so the listeners are notified by
						// hand.
						kinds.notifyListeners(SWT.Selection, event);
						press(shell, IDialogConstants.NEXT_LABEL);
						List<Text> texts = collect(shell, Text.class, new ArrayList<Text>());
						texts.get(0).setText("My page");
						texts.get(1).setText("Hello");
						press(shell, IDialogConstants.FINISH_LABEL);
					}
					finally {
						// Closing in finally ends the modal loop even after a failure, so the
						// press below returns.
						if (!shell.isDisposed()) {
							shell.close();
						}
					}
				}
			});
			press(dialog.getShell(), "New...");

			Table resources = collect(dialog.getShell(), Table.class, new ArrayList<Table>()).get(0);
			// The finished resource shows as the only row, labeled with its title.
			assertEquals(1, resources.getItemCount());
			assertEquals("My page", resources.getItem(0).getText());
		}
		finally {
			dialog.close();
		}
	}

	/**
	 * Fires a selection on the first searched button whose label matches exactly. Throws
	 * AssertionError with the label if none matches.
	 */
	private static void press(Control root, String label) {
		for (Button button : collect(root, Button.class, new ArrayList<Button>())) {
			if (button.getText().equals(label)) {
				button.notifyListeners(SWT.Selection, new Event());
				return;
			}
		}
		throw new AssertionError(label);
	}

	/** The controls of the type below the control, but for those on hidden pages. */
	private static <T extends Control> List<T> collect(Control control, Class<T> type, List<T> found) {
		// A shell is searched even while not yet visible. A matching control's children are not
		// searched.
		if (!control.getVisible() && !(control instanceof Shell)) {
			return found;
		}
		if (type.isInstance(control)) {
			found.add(type.cast(control));
		}
		else if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				collect(child, type, found);
			}
		}
		return found;
	}
}

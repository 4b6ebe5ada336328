package com.melsavel.ui.wizards.manifest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melsavel.model.Item;
import com.melsavel.model.Manifest;
import com.melsavel.model.Organization;
import com.melsavel.model.Resource;
import com.melsavel.model.sequencing.ControlMode;
import com.melsavel.ui.ManifestController;
import com.melsavel.ui.adapters.ItemAdapterFactory;
import com.melsavel.ui.adapters.ResourceAdapterFactory;
import com.melsavel.ui.operations.AddElementOperation;
import com.melsavel.ui.operations.CompositeOperation;
import com.melsavel.ui.operations.UndoHistoryHelper;
import com.melsavel.ui.smartresource.SmartResource;
import com.melsavel.ui.smartresource.SmartResourceFactory;
import com.melsavel.ui.smartresource.SmartResourceWizard;
import com.melsavel.ui.wizards.manifest.seq.ForwardOnlyOption;
import com.melsavel.xmlbridge.ManifestFacade;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.internal.runtime.AdapterManager;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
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

class NewManifestWizardTest {

	/** A kind of resource, as a plug-in registers one: its wizard describes a resource that it creates on finish. */
	static final class PageResource extends SmartResource {

		public Image getIcon() {
			return new Image(Display.getDefault(), 16, 16);
		}

		public SmartResourceWizard createWizard() {
			return new SmartResourceWizard() {
				public void addPages() {
					addPage(new WizardPage("page") {
						public void createControl(Composite parent) {
							setControl(new Composite(parent, SWT.NONE));
						}
					});
				}

				public boolean performFinish() {
					representation = (createItem, container, monitor) -> {
						Manifest manifest = ManifestController.getInstance().getManifest();
						Resource resource = new Resource();
						resource.setId("intro");
						resource.setType("webcontent");
						resource.setHref("intro.html");
						CompositeOperation macro = new CompositeOperation("Add page");
						macro.add(new AddElementOperation(manifest.getResources(), resource));
						if (createItem)
							SmartResourceFactory.addItem(manifest.getResources(), resource, container, "Introduction", new ArrayList<String>(), macro);
						UndoHistoryHelper.execute(macro, monitor);
					};
					return true;
				}
			};
		}
	}

	@BeforeAll
	static void registerAdapters() {
		AdapterManager.getDefault().registerAdapters(new ItemAdapterFactory(), Item.class);
		AdapterManager.getDefault().registerAdapters(new ResourceAdapterFactory(), Resource.class);
	}

	@Test
	void finishWritesTheManifestThePagesDescribe(@TempDir Path dir) throws Exception {
		SmartResourceFactory.getInstance().register(new PageResource(), "Page");
		Display display = Display.getDefault();
		WizardDialog dialog = new WizardDialog(null, new NewManifestWizard());
		dialog.setBlockOnOpen(false);
		dialog.open();

		List<Text> texts = find(dialog.getShell(), Text.class);
		texts.get(0).setText("My Course");
		texts.get(1).setText(dir.toString());
		press(dialog.getShell(), IDialogConstants.NEXT_LABEL);

		// the resources page's New... opens the new resource wizard: choose the kind, then finish its wizard
		display.asyncExec(() -> {
			Shell shell = display.getShells()[display.getShells().length - 1];
			Table kinds = find(shell, Table.class).get(0);
			kinds.select(0);
			Event event = new Event();
			event.item = kinds.getItem(0);
			kinds.notifyListeners(SWT.Selection, event);
			press(shell, IDialogConstants.NEXT_LABEL);
			press(shell, IDialogConstants.FINISH_LABEL);
		});
		press(dialog.getShell(), "New...");
		press(dialog.getShell(), IDialogConstants.NEXT_LABEL);

		for (Button radio : find(dialog.getShell(), Button.class)) {
			radio.setSelection(radio.getText().equals(new ForwardOnlyOption().getDescription()));
		}
		press(dialog.getShell(), IDialogConstants.FINISH_LABEL);
		assertEquals(Window.OK, dialog.getReturnCode());
		assertFalse(ManifestController.getInstance().isModified());

		Manifest manifest = new ManifestFacade().load(dir.resolve("imsmanifest.xml").toString());
		assertEquals("My_Course", manifest.getId());
		assertEquals("ADL SCORM", manifest.getMetadata().getSchema());
		Organization organization = manifest.getOrganizations().getOrganizations().get(0);
		assertEquals("My Course", organization.getTitle());
		Resource resource = manifest.getResources().getResources().get(0);
		assertEquals("intro.html", resource.getHref());
		Item item = organization.getItems().get(0);
		assertEquals("Introduction", item.getTitle());
		assertSame(resource, item.getTarget());
		ControlMode mode = organization.getSequencings().get(0).getControlMode();
		assertTrue(mode.isFlow() && mode.isForwardOnly());
		assertFalse(mode.isChoice() || mode.isChoiceExit());
	}

	private static void press(Control root, String label) {
		for (Button button : find(root, Button.class)) {
			if (button.getText().equals(label) && button.isVisible()) {
				button.notifyListeners(SWT.Selection, new Event());
				return;
			}
		}
		throw new AssertionError(label);
	}

	private static <T extends Control> List<T> find(Control control, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(control) && control.isVisible()) {
			found.add(type.cast(control));
		}
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				found.addAll(find(child, type));
			}
		}
		return found;
	}
}

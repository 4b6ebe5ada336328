package com.melsavel.ui.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.melsavel.model.File;
import com.melsavel.model.IIdentifiedObject;
import com.melsavel.model.Item;
import com.melsavel.model.Manifest;
import com.melsavel.model.Organization;
import com.melsavel.model.Resource;
import com.melsavel.model.ResourceLocation;
import com.melsavel.model.util.ElementContainerFactory;
import com.melsavel.ui.ManifestController;
import com.melsavel.ui.adapters.ManifestAdapterFactory;
import com.melsavel.ui.operations.AddElementOperation;
import com.melsavel.ui.operations.CompositeOperation;
import com.melsavel.ui.operations.UndoHistoryHelper;
import com.melsavel.xmlbridge.ManifestFacade;
import com.melsavel.xmlbridge.XmlSettings;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.internal.runtime.AdapterManager;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AggregateActionTest {

	@TempDir
	Path dir;

	/** A package in its folder: one organization, one item launching one page. */
	private static Manifest savePackage(Path folder, String page) throws Exception {
		Files.createDirectories(folder.resolve("content/pages"));
		Files.writeString(folder.resolve("content/pages/" + page), "<p>" + page + "</p>");
		Manifest manifest = new Manifest();
		manifest.setId("MANIFEST");
		manifest.setDirectory(folder.toString());
		manifest.getResources().setBase("content/");
		Resource resource = new Resource();
		resource.setId("RES");
		resource.setHref("pages/" + page);
		File file = new File();
		file.setHref("pages/" + page);
		resource.getFiles().add(file);
		manifest.getResources().getResources().add(resource);
		Organization organization = new Organization();
		organization.setId("ORG");
		Item item = new Item();
		item.setId("ITEM");
		item.setTarget(resource);
		organization.getItems().add(item);
		manifest.getOrganizations().getOrganizations().add(organization);
		new ManifestFacade().save(manifest, XmlSettings.getDefault());
		return manifest;
	}

	private static void collectIds(Object element, List<String> ids) {
		if (element instanceof IIdentifiedObject) {
			ids.add(((IIdentifiedObject) element).getId());
		}
		for (Object child : ElementContainerFactory.getChildren(element)) {
			collectIds(child, ids);
		}
	}

	@Test
	void theOtherPackageBecomesASubmanifestWithUniqueIdsWhoseItemsResolve() throws Exception {
		Manifest root = savePackage(dir.resolve("a"), "a.html");
		savePackage(dir.resolve("b"), "b.html");
		ManifestController.getInstance().setManifest(root);
		AdapterManager.getDefault().registerAdapters(new ManifestAdapterFactory(), Manifest.class);

		// what AggregateAction.run does with the file chosen
		AggregateAction action = new AggregateAction(root);
		Manifest sub = new ManifestFacade().load(dir.resolve("b/imsmanifest.xml").toString());
		CompositeOperation op = new CompositeOperation("Aggregate");
		Method aggregateInto = AggregateAction.class.getDeclaredMethod("aggregateInto", Manifest.class, CompositeOperation.class);
		aggregateInto.setAccessible(true);
		aggregateInto.invoke(action, sub, op);
		op.add(new AddElementOperation(root, sub));
		UndoHistoryHelper.execute(op, new NullProgressMonitor());

		assertEquals(List.of(sub), root.getSubmanifests());
		List<String> ids = new ArrayList<String>();
		collectIds(root, ids);
		assertEquals(8, ids.size());
		assertEquals(ids.size(), new HashSet<String>(ids).size());

		// saved and read again, the sub-manifest's item still launches its page, copied beside the package
		new ManifestFacade().save(root, XmlSettings.getDefault());
		sub = new ManifestFacade().load(root.getFilename()).getSubmanifests().get(0);
		Resource resource = sub.getResources().getResources().get(0);
		assertSame(resource, sub.getOrganizations().getOrganizations().get(0).getItems().get(0).getTarget());
		assertEquals(ResourceLocation.FOUND, resource.getHrefLocation());
		assertEquals(dir.resolve("a/submanifest/content/pages/b.html").toString(), resource.getResolvedHref());
		assertEquals("<p>b.html</p>", Files.readString(dir.resolve("a/submanifest/content/pages/b.html")));
	}
}

package com.melsavel.ui.views.manifest;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melsavel.model.File;
import com.melsavel.model.Item;
import com.melsavel.model.Manifest;
import com.melsavel.model.ManifestMetadata;
import com.melsavel.model.Organization;
import com.melsavel.model.Resource;
import com.melsavel.model.metadata.General;
import com.melsavel.model.metadata.Keyword;
import com.melsavel.model.metadata.Langstring;
import com.melsavel.model.metadata.Lom;
import com.melsavel.ui.PluginAdapters;
import com.melsavel.ui.operations.MoveUpOperation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The content the manifest view shows for a loaded manifest.
 */
class ManifestViewContentTest {

	private Manifest manifest;
	private Organization organization;
	private Item chapter;
	private Item lesson;
	private Item quiz;
	private Resource page;
	private File pageFile;

	private static List<IAdapterFactory> factories;

	@BeforeAll
	static void registerAdapters() throws Exception {
		// register returns the factories it added; they are removed after all tests so other test
		// classes keep their own adapters.
		factories = PluginAdapters.register();
	}

	@AfterAll
	static void unregisterAdapters() {
		PluginAdapters.unregister(factories);
	}

	@BeforeEach
	void buildManifest() {
		manifest = new Manifest();
		manifest.setId("course");
		organization = new Organization();
		organization.setId("org");
		manifest.getOrganizations().getOrganizations().add(organization);
		// item does not attach the item; the tree is built below as organization, chapter, then
		// lesson and quiz.
		chapter = item("chapter");
		lesson = item("lesson");
		quiz = item("quiz");
		organization.getItems().add(chapter);
		chapter.getItems().add(lesson);
		chapter.getItems().add(quiz);
		page = new Resource();
		page.setId("page");
		manifest.getResources().getResources().add(page);
		pageFile = new File();
		pageFile.setHref("index.html");
		page.getFiles().add(pageFile);

	}

	private static Item item(String id) {
		Item item = new Item();
		item.setId(id);
		return item;
	}

	@Test
	void contentProviderWalksTheChildrenOfEachElement() {
		ElementContentProvider content = new ElementContentProvider();

		assertArrayEquals(new Object[] { manifest }, content.getElements(new Object[] { manifest }));
		List<Object> top = Arrays.asList(content.getChildren(manifest));
		// The manifest's two children are checked by membership only, not by order.
		assertEquals(2, top.size());
		assertTrue(top.contains(manifest.getOrganizations()));
		assertTrue(top.contains(manifest.getResources()));
		assertArrayEquals(new Object[] { organization }, content.getChildren(manifest.getOrganizations()));
		assertArrayEquals(new Object[] { chapter }, content.getChildren(organization));
		assertArrayEquals(new Object[] { lesson, quiz }, content.getChildren(chapter));
		assertArrayEquals(new Object[] { page }, content.getChildren(manifest.getResources()));
		assertArrayEquals(new Object[] { pageFile }, content.getChildren(page));

		assertTrue(content.hasChildren(chapter));
		assertFalse(content.hasChildren(quiz));
		assertSame(chapter, content.getParent(quiz));
		assertSame(page, content.getParent(pageFile));
		// The manifest is the root and has no parent.
		assertNull(content.getParent(manifest));
	}

	@Test
	void treeShowsTheElementsLabelsInTheModelsOrder() throws Exception {
		// A Shell needs a display; it is disposed in finally, so a failed assertion leaves no
		// widget open.
		Shell shell = new Shell(Display.getDefault());
		try {
			General general = new General();
			Keyword first = keyword("first");
			Keyword second = keyword("second");
			general.getKeywords().add(first);
			general.getKeywords().add(second);
			manifest.setMetadata(ManifestMetadata.getScormConformant());
			manifest.getMetadata().setLom(new Lom());
			manifest.getMetadata().getLom().setGeneral(general);
			TreeViewer viewer = new TreeViewer(shell);
			viewer.setContentProvider(new ElementContentProvider());
			viewer.setLabelProvider(new ElementLabelProvider());
			// Even with the sorter set, children must keep the model's order, as the asserts below
			// check.
			viewer.setComparator(new ManifestSorter());
			viewer.setInput(new Object[] { manifest });
			viewer.expandAll();

			// The title changes after the tree is built, so the new label reaches the TreeItem
			// only through refresh.
			lesson.setTitle("Lesson");
			viewer.refresh(lesson);
			assertEquals("Lesson", ((TreeItem) viewer.testFindItem(lesson)).getText());
			assertEquals(Arrays.asList(lesson, quiz), data(viewer.testFindItem(chapter)));
			assertEquals(Arrays.asList(first, second), data(viewer.testFindItem(general)));

			// Executed directly, outside the history and with no monitor; the viewer learns of the
			// move only through refresh.
			new MoveUpOperation(second).execute(null, null);
			viewer.refresh(general);
			assertEquals(Arrays.asList(second, first), data(viewer.testFindItem(general)));
		} finally {
			shell.dispose();
		}
	}

	private static Keyword keyword(String text) {
		Keyword keyword = new Keyword();
		Langstring langstring = new Langstring();
		langstring.setValue(text);
		keyword.getLangstrings().add(langstring);
		return keyword;
	}

	private static List<Object> data(Widget parent) {
		List<Object> data = new ArrayList<Object>();
		// testFindItem returns a Widget; for these elements it is a TreeItem whose children carry
		// the elements as data.
		for (TreeItem item : ((TreeItem) parent).getItems())
			data.add(item.getData());
		return data;
	}
}

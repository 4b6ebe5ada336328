package com.melsavel.ui.views.manifest;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melsavel.model.File;
import com.melsavel.model.IIdentifiedObject;
import com.melsavel.model.Item;
import com.melsavel.model.Manifest;
import com.melsavel.model.Organization;
import com.melsavel.model.Resource;
import com.melsavel.ui.labels.IManifestElementLabelProvider;

import java.util.Arrays;
import java.util.List;

import org.eclipse.core.internal.runtime.AdapterManager;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.IAdapterManager;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The content the manifest view shows for a loaded manifest.
 */
@SuppressWarnings("deprecation")
class ManifestViewContentTest {

	private Manifest manifest;
	private Organization organization;
	private Item chapter;
	private Item lesson;
	private Item quiz;
	private Resource page;
	private File pageFile;

	/** Labels "Type id", as the label providers of the adapter factories give them. */
	private final IAdapterFactory labels = new IAdapterFactory() {
		public <T> T getAdapter(Object adaptable, Class<T> adapterType) {
			return adapterType.cast(new TypeLabelProvider());
		}

		public Class<?>[] getAdapterList() {
			return new Class<?>[] { IManifestElementLabelProvider.class };
		}
	};

	@BeforeEach
	void buildManifest() {
		manifest = new Manifest();
		manifest.setId("course");
		organization = new Organization();
		organization.setId("org");
		manifest.getOrganizations().getOrganizations().add(organization);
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

		IAdapterManager adapters = AdapterManager.getDefault();
		for (Class<?> type : List.of(Manifest.class, Organization.class, Item.class, Resource.class))
			adapters.registerAdapters(labels, type);
	}

	@AfterEach
	void unregister() {
		AdapterManager.getDefault().unregisterAdapters(labels);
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
		assertNull(content.getParent(manifest));
	}

	@Test
	void treeShowsTheLabelsAndOrderOfTheElementsAdapters() {
		Shell shell = new Shell(Display.getDefault());
		try {
			TreeViewer viewer = new TreeViewer(shell);
			viewer.setContentProvider(new ElementContentProvider());
			viewer.setLabelProvider(new ElementLabelProvider());
			viewer.setComparator(new ManifestSorter());
			viewer.setInput(new Object[] { manifest });
			viewer.expandAll();

			assertEquals(1, viewer.getTree().getItemCount());
			TreeItem root = viewer.getTree().getItem(0);
			assertEquals("Manifest course", root.getText());
			TreeItem org = find(find(root, String.valueOf(manifest.getOrganizations())), "Organization org");
			TreeItem chapterItem = find(org, "Item chapter");
			assertEquals("[Item lesson, Item quiz]", texts(chapterItem));
			TreeItem resource = find(find(root, String.valueOf(manifest.getResources())), "Resource page");
			assertEquals("[" + pageFile + "]", texts(resource));

			// the items' own sorter decides their order: here reversed
			ViewerSorter reverse = new ViewerSorter() {
				public int compare(Viewer v, Object e1, Object e2) {
					return ((Item) e2).getId().compareTo(((Item) e1).getId());
				}
			};
			IAdapterFactory sorters = new IAdapterFactory() {
				public <T> T getAdapter(Object adaptable, Class<T> adapterType) {
					return adapterType.cast(reverse);
				}

				public Class<?>[] getAdapterList() {
					return new Class<?>[] { ViewerSorter.class };
				}
			};
			AdapterManager.getDefault().registerAdapters(sorters, Item.class);
			try {
				chapter.getItems().add(item("exam"));
				viewer.refresh(chapter);
				assertEquals("[Item quiz, Item lesson, Item exam]", texts(chapterItem));
			} finally {
				AdapterManager.getDefault().unregisterAdapters(sorters);
			}
		} finally {
			shell.dispose();
		}
	}

	private static TreeItem find(TreeItem parent, String text) {
		for (TreeItem item : parent.getItems())
			if (item.getText().equals(text))
				return item;
		throw new AssertionError(text + " not in " + texts(parent));
	}

	private static String texts(TreeItem parent) {
		return Arrays.toString(Arrays.stream(parent.getItems()).map(TreeItem::getText).toArray());
	}

	static final class TypeLabelProvider extends LabelProvider implements IManifestElementLabelProvider {

		public String getText(Object element) {
			return getTypeLabel(element) + " " + ((IIdentifiedObject) element).getId();
		}

		public String getTypeLabel(Object element) {
			return element.getClass().getSimpleName();
		}
	}
}

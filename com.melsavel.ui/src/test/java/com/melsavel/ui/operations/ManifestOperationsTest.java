package com.melsavel.ui.operations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melsavel.model.Dependency;
import com.melsavel.model.Item;
import com.melsavel.model.Manifest;
import com.melsavel.model.Organization;
import com.melsavel.model.Resource;
import com.melsavel.model.util.ElementContainerFactory;
import com.melsavel.ui.ManifestController;
import com.melsavel.ui.adapters.DependencyAdapterFactory;
import com.melsavel.ui.adapters.ItemAdapterFactory;
import com.melsavel.ui.adapters.ManifestAdapterFactory;
import com.melsavel.ui.adapters.ResourceAdapterFactory;
import com.melsavel.ui.dnd.formats.ElementTransferFormat;
import com.melsavel.ui.views.manifest.dnd.IManifestViewDrop;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.internal.runtime.AdapterManager;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.ViewerDropAdapter;
import org.eclipse.swt.dnd.DND;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ManifestOperationsTest {

	/**
	 * The controller is shared across tests; each test gives it a new manifest.
	 */
	private final ManifestController controller = ManifestController.getInstance();
	private Manifest manifest;
	private Organization organization;
	private Resource resource;
	private Item a, b, c;

	@BeforeAll
	static void registerAdapters() {
		// Registered once for the class. getAdapter for DeleteOperation and IManifestViewDrop
		// needs these factories.
		AdapterManager.getDefault().registerAdapters(new ManifestAdapterFactory(), Manifest.class);
		AdapterManager.getDefault().registerAdapters(new ItemAdapterFactory(), Item.class);
		AdapterManager.getDefault().registerAdapters(new ResourceAdapterFactory(), Resource.class);
		AdapterManager.getDefault().registerAdapters(new DependencyAdapterFactory(), Dependency.class);
	}

	@BeforeEach
	void openManifest() {
		manifest = new Manifest();
		organization = new Organization();
		organization.setId("org");
		manifest.getOrganizations().getOrganizations().add(organization);
		resource = new Resource();
		resource.setId("res");
		manifest.getResources().getResources().add(resource);
		a = item("a");
		b = item("b");
		c = item("c");
		// Only a refers to the resource, so deleting the resource must clear that one target.
		a.setTarget(resource);
		controller.setManifest(manifest);
	}

	/**
	 * Appends to the organization, so the order of the calls is the order of the items.
	 */
	private Item item(String id) {
		Item item = new Item();
		item.setId(id);
		organization.getItems().add(item);
		return item;
	}

	/** Every element of the tree in order, each item followed by its target. */
	private List<Object> state() {
		List<Object> state = new ArrayList<Object>();
		collect(manifest, state);
		return state;
	}

	private static void collect(Object element, List<Object> state) {
		state.add(element);
		if (element instanceof Item) {
			// Targets are listed beside their items, so a lost or restored reference changes the
			// state.
			state.add(((Item) element).getTarget());
		}
		for (Object child : ElementContainerFactory.getChildren(element)) {
			collect(child, state);
		}
	}

	/** Runs the operation as the editor does, checks it, then undoes and redoes it. */
	private void runUndoRedo(IUndoableOperation operation, Runnable check) {
		// state is compared element by element, so a change of order counts as a difference too.
		List<Object> before = state();
		// Undo must bring the modified flag back to its earlier value, not simply to false.
		boolean modified = controller.isModified();
		UndoHistoryHelper.execute(operation, new NullProgressMonitor());
		assertTrue(controller.isModified());
		check.run();
		List<Object> after = state();
		UndoHistoryHelper.undoLast();
		assertEquals(before, state());
		assertEquals(modified, controller.isModified());
		UndoHistoryHelper.redoLast();
		// Redo must rebuild exactly the tree seen after the first run.
		assertEquals(after, state());
		assertTrue(controller.isModified());
	}

	@Test
	void add() {
		Item d = new Item();
		runUndoRedo(new AddElementOperation(organization, d), new Runnable() {
			public void run() {
				assertEquals(Arrays.asList(a, b, c, d), organization.getItems());
				assertSame(organization, d.getParent());
			}
		});
	}

	@Test
	void deleteThroughTheElementsAdapter() {
		runUndoRedo(b.getAdapter(DeleteOperation.class), new Runnable() {
			public void run() {
				assertEquals(Arrays.asList(a, c), organization.getItems());
				assertNull(b.getParent());
			}
		});
	}

	@Test
	void deleteAResourceThatAnItemReferences() {
		// Undo must restore the resource and also a's reference to it.
		runUndoRedo(new DeleteResourceOperation(resource, false), new Runnable() {
			public void run() {
				assertTrue(manifest.getResources().getResources().isEmpty());
				assertNull(a.getTarget());
			}
		});
	}

	@Test
	void moveUpAndDown() {
		runUndoRedo(new MoveUpOperation(c), new Runnable() {
			public void run() {
				assertEquals(Arrays.asList(a, c, b), organization.getItems());
			}
		});
		// Starts from a, c, b, the state the first run leaves after its redo, and moves a below c.
		runUndoRedo(new MoveDownOperation(a), new Runnable() {
			public void run() {
				assertEquals(Arrays.asList(c, a, b), organization.getItems());
			}
		});
	}

	@Test
	void copyAndPaste() throws Exception {
		ByteArrayOutputStream clipboard = new ByteArrayOutputStream();
		new ElementTransferFormat().write(b, new DataOutputStream(clipboard));
		Object copied = new ElementTransferFormat().read(new DataInputStream(new ByteArrayInputStream(clipboard.toByteArray())), manifest);
		// Within one manifest, reading the clipboard gives back the very element written, not a
		// copy.
		assertSame(b, copied);
		// Copying b onto c adds a copy with id b_copy as c's first child; the organization's own
		// items stay a, b, c.
		runUndoRedo(new CopyOperation(b, c), new Runnable() {
			public void run() {
				Item copy = c.getItems().get(0);
				assertEquals("b_copy", copy.getId());
				assertEquals(Arrays.asList(a, b, c), organization.getItems());
			}
		});
	}

	@Test
	void drop() {
		IManifestViewDrop drop = c.getAdapter(IManifestViewDrop.class);
		Object[] dragged = { c };
		assertFalse(drop.canDrop(dragged, a, DND.DROP_MOVE, ViewerDropAdapter.LOCATION_ON));
		assertFalse(drop.canDrop(dragged, c, DND.DROP_MOVE, ViewerDropAdapter.LOCATION_BEFORE));
		assertTrue(drop.canDrop(dragged, a, DND.DROP_MOVE, ViewerDropAdapter.LOCATION_BEFORE));
		// c starts last, so placing it before a gives c, a, b.
		runUndoRedo(new MoveElementOperation(c, a, ViewerDropAdapter.LOCATION_BEFORE), new Runnable() {
			public void run() {
				assertEquals(Arrays.asList(c, a, b), organization.getItems());
			}
		});
		// Asked after the undo and redo above, with c already first in the list.
		assertTrue(drop.canDrop(dragged, b, DND.DROP_MOVE, ViewerDropAdapter.LOCATION_ON));
		// Moving c into b takes it out of the organization's list.
		runUndoRedo(new MoveElementToParentOperation(c, b), new Runnable() {
			public void run() {
				assertEquals(Arrays.asList(a, b), organization.getItems());
				assertEquals(Arrays.asList(c), b.getItems());
			}
		});
	}

	@Test
	void dependencyDropReordersWithinItsResource() {
		Dependency first = dependencyTo("x");
		Dependency second = dependencyTo("y");
		IManifestViewDrop drop = second.getAdapter(IManifestViewDrop.class);
		Object[] dragged = { second };
		// A dependency can be reordered by a move drop only; a copy drop onto the same resource is
		// refused.
		assertTrue(drop.canDrop(dragged, first, DND.DROP_MOVE, ViewerDropAdapter.LOCATION_BEFORE));
		assertFalse(drop.canDrop(dragged, first, DND.DROP_COPY, ViewerDropAdapter.LOCATION_BEFORE));
	}

	private Dependency dependencyTo(String id) {
		// Each dependency needs a resource of its own in the manifest to point at.
		Resource target = new Resource();
		target.setId(id);
		manifest.getResources().getResources().add(target);
		Dependency dependency = new Dependency(target);
		resource.getDependencies().add(dependency);
		return dependency;
	}
}

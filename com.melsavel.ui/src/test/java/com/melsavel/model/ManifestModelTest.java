package com.melsavel.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melsavel.model.events.ManifestChildEvent;
import com.melsavel.model.metadata.General;
import com.melsavel.model.metadata.Langstring;
import com.melsavel.model.metadata.Lom;
import com.melsavel.model.metadata.Technical;
import com.melsavel.model.metadata.Title;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Covers event forwarding to the root, id uniqueness across submanifests and href resolution
 * through nested xml:base values.
 */
class ManifestModelTest {

	@TempDir
	Path dir;

	private Manifest manifest;
	private Manifest submanifest;
	private Organization organization;
	private Item chapter;
	private Item lesson;
	private Item quiz;
	private Resource page;
	private Resource shared;
	private File pageFile;
	private Langstring title;

	@BeforeEach
	void buildManifest() {
		manifest = new Manifest();
		manifest.setId("course");
		manifest.setDirectory(dir.toString());
		manifest.setBase("pkg/");
		manifest.setMetadata(ManifestMetadata.getScormConformant());
		Lom lom = new Lom();
		manifest.getMetadata().setLom(lom);
		lom.setGeneral(new General());
		lom.getGeneral().setTitle(new Title());
		title = new Langstring();
		lom.getGeneral().getTitle().getLangstrings().add(title);

		organization = new Organization();
		organization.setId("org");
		manifest.getOrganizations().getOrganizations().add(organization);
		chapter = item("chapter");
		lesson = item("lesson");
		quiz = item("quiz");
		organization.getItems().add(chapter);
		chapter.getItems().add(lesson);
		chapter.getItems().add(quiz);

		manifest.getResources().setBase("res/");
		page = resource("page", "a/");
		// With a null base, this resource resolves against the resources base "res/" alone.
		shared = resource("shared", null);
		pageFile = new File();
		pageFile.setHref("index.html");
		page.setHref("index.html");
		page.getFiles().add(pageFile);
		page.getDependencies().add(new Dependency(shared));
		lesson.setTarget(page);

		submanifest = new Manifest();
		submanifest.setId("sub");
		manifest.getSubmanifests().add(submanifest);
		Resource subResource = new Resource();
		subResource.setId("subpage");
		submanifest.getResources().getResources().add(subResource);
		quiz.setTarget(submanifest);
	}

	private static Item item(String id) {
		Item item = new Item();
		item.setId(id);
		return item;
	}

	private Resource resource(String id, String base) {
		Resource resource = new Resource();
		resource.setId(id);
		resource.setBase(base);
		manifest.getResources().getResources().add(resource);
		return resource;
	}

	@Test
	void listAndPropertyChangesReachTheRootListeners() {
		final List<PropertyChangeEvent> events = new ArrayList<PropertyChangeEvent>();
		manifest.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				events.add(event);
			}
		});
		Item added = item("added");

		// Five changes to a child, a grandchild and a langstring must reach the listener on the
		// root manifest, in order.
		chapter.getItems().add(added, 0);
		chapter.getItems().moveDown(added);
		chapter.getItems().remove(added);
		lesson.setTitle("Lesson");
		title.setValue("Course");

		assertEquals(5, events.size());
		ManifestChildEvent add = (ManifestChildEvent) events.get(0);
		assertEquals(ManifestChildEvent.Kind.ADDED, add.getKind());
		assertSame(chapter, add.getSource());
		assertSame(added, add.getChild());
		assertEquals(ManifestChildEvent.Kind.MOVED, ((ManifestChildEvent) events.get(1)).getKind());
		assertEquals(ManifestChildEvent.Kind.REMOVED, ((ManifestChildEvent) events.get(2)).getKind());
		assertEquals("title", events.get(3).getPropertyName());
		assertSame(lesson, events.get(3).getSource());
		assertSame(title, events.get(4).getSource());
		// Adding at 0, moving down and removing leaves the original order unchanged.
		assertEquals(Arrays.asList(lesson, quiz), chapter.getItems());
	}

	@Test
	void aListenerToldOfAnAddedChildReadsItThroughTheGetter() {
		final Lom lom = manifest.getMetadata().getLom();
		final Technical technical = new Technical();
		final List<Object> read = new ArrayList<Object>();
		manifest.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				// The event fires after the field is set, so the getter already returns the new
				// child.
				read.add(lom.getTechnical());
			}
		});

		lom.setTechnical(technical);

		assertEquals(Arrays.asList(technical), read);
	}

	@Test
	void idsAreUniqueWithinTheManifest() {
		// The submanifest's provider must still see ids of the enclosing manifest and of the
		// submanifest itself.
		IdProvider ids = submanifest.getIdProvider();

		assertFalse(ids.isIdAvailable(quiz, "lesson"));
		assertFalse(ids.isIdAvailable(quiz, "subpage"));
		// An element's own id does not count as taken for that element.
		assertTrue(ids.isIdAvailable(lesson, "lesson"));
		// The space is replaced by an underscore.
		assertEquals("New_item", ids.createUniqueId("New item"));
		assertEquals("lesson_2", ids.createUniqueId("lesson"));
		// The extra list reserves "lesson_2" as well, so numbering moves on to 3.
		assertEquals("lesson_3", ids.createUniqueId("lesson", Arrays.asList("lesson_2")));
	}

	@Test
	void hrefsResolveAgainstXmlBaseAndTheManifestFolder() throws Exception {
		// The path joins the manifest folder, the manifest base "pkg/", the resources base "res/",
		// the resource base "a/" and the href "index.html".
		Path file = dir.resolve("pkg/res/a/index.html");
		String expected = file.toString().replace('\\', '/');

		assertEquals(expected, pageFile.getResolvedHref());
		assertSame(pageFile, page.getHrefFile());
		// Location checks the disk on each call, so creating the file changes the answer.
		assertEquals(ResourceLocation.NOT_FOUND, pageFile.getHrefLocation());
		Files.createDirectories(file.getParent());
		Files.createFile(file);
		assertEquals(ResourceLocation.FOUND, pageFile.getHrefLocation());
		assertEquals("pkg/res/a/index.html", pageFile.getHrefRelativeToManifest());
		// shared.js sits in pkg/res while the page base is pkg/res/a/, hence one step up.
		assertEquals("../shared.js", HrefResolver.relativize(dir.resolve("pkg/res/shared.js").toString(), page.getResolvedBase(), manifest.getResolvedDirectory()));

		// An absolute URL base replaces the folder and the outer bases, and the file becomes
		// remote.
		page.setBase("http://example.org/course/");
		assertEquals("http://example.org/course/index.html", pageFile.getResolvedHref());
		assertEquals(ResourceLocation.REMOTE, pageFile.getHrefLocation());
		assertFalse(pageFile.isRelativeToManifest());
	}

}

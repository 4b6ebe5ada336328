package com.melsavel.ui.views.problems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melsavel.model.Dependency;
import com.melsavel.model.Item;
import com.melsavel.model.Manifest;
import com.melsavel.model.ManifestMetadata;
import com.melsavel.model.Organization;
import com.melsavel.model.Resource;
import com.melsavel.model.metadata.Contribute;
import com.melsavel.model.metadata.Date;
import com.melsavel.model.metadata.DateTime;
import com.melsavel.model.metadata.Duration;
import com.melsavel.model.metadata.DurationValue;
import com.melsavel.model.metadata.General;
import com.melsavel.model.metadata.Langstring;
import com.melsavel.model.metadata.LifeCycle;
import com.melsavel.model.metadata.Lom;
import com.melsavel.model.metadata.Technical;
import com.melsavel.model.metadata.Title;
import com.melsavel.model.sequencing.Sequencing;
import com.melsavel.ui.operations.UndoHistoryHelper;
import com.melsavel.ui.views.problems.Problem.Severity;
import com.melsavel.ui.views.problems.providers.Messages;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.internal.runtime.AdapterManager;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.osgi.util.NLS;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs the providers end to end through ProblemsView.findProblems on a small manifest. It compares
 * "severity message" strings, so both the level and the text are checked.
 */
class ProblemsTest {

	private Manifest manifest;
	private Organization organization;
	private Item item;
	private Resource resource;

	@BeforeAll
	static void registerAdapters() throws Exception {
		// the factories of this plug-in's and of the main plug-in's plugin.xml, as the workbench registers them
		for (String pluginXml : new String[] { "plugin.xml", "../com.melsavel.ui/plugin.xml" }) {
			// Reads the plugin.xml files as plain text and registers each adapter factory, so
			// getAdapter works outside a running workbench. The pattern needs adaptableType
			// directly before class with one space between; factories declared in another
			// attribute order are skipped. The paths are relative to the working directory, which
			// must be this plug-in's project folder.
			Matcher m = Pattern.compile("adaptableType=\"([\\w.]+)\" class=\"([\\w.]+)\"").matcher(Files.readString(Path.of(pluginXml)));
			while (m.find())
				AdapterManager.getDefault().registerAdapters(
						(IAdapterFactory) Class.forName(m.group(2)).getConstructor().newInstance(), Class.forName(m.group(1)));
		}
	}

	@BeforeEach
	void buildManifest() {
		// The baseline has no problems on the organization or the item. Ids and titles are set,
		// the item targets a resource in the same manifest, and the metadata is SCORM conformant.
		manifest = new Manifest();
		manifest.setId("course");
		manifest.setMetadata(ManifestMetadata.getScormConformant());
		organization = new Organization();
		organization.setId("org");
		organization.setTitle("Course");
		manifest.getOrganizations().getOrganizations().add(organization);
		resource = new Resource();
		resource.setId("page");
		manifest.getResources().getResources().add(resource);
		item = new Item();
		item.setId("lesson");
		item.setTitle("Lesson");
		item.setTarget(resource);
		organization.getItems().add(item);
	}

	/** The messages and severities of the problems the walk over the manifest finds on the element. */
	private List<String> problemsOf(Object element) {
		List<String> problems = new ArrayList<String>();
		// Problems come from walking the whole manifest and are matched by identity. An element
		// that cannot be reached from the manifest gets an empty list.
		for (Problem p : ProblemsView.findProblems(manifest))
			if (p.getElement() == element)
				problems.add(p.getSeverity() + " " + p.getMessage());
		return problems;
	}

	private static String error(String message) {
		return Severity.ERROR + " " + message;
	}

	private static String required(String property) {
		return error(NLS.bind(Messages.the_0_property_is_required, property));
	}

	@Test
	void requiredIdsAndTitles() {
		assertEquals(Arrays.asList(), problemsOf(organization));
		assertEquals(Arrays.asList(), problemsOf(item));
		// Both a null id and an empty id count as missing.
		organization.setId(null);
		item.setId("");
		item.setTitle(null);
		assertEquals(Arrays.asList(required(com.melsavel.ui.Messages.id)), problemsOf(organization));
		// The missing-title problem uses a literal message rather than a bundle key, so the
		// expected text is written out word for word.
		assertEquals(Arrays.asList(required(com.melsavel.ui.Messages.id), error("A title for the item is requierd")),
				problemsOf(item));
	}

	@Test
	void itemAndDependencyReferences() {
		Dependency dependency = new Dependency(resource);
		Resource other = new Resource();
		other.setId("other");
		manifest.getResources().getResources().add(other);
		other.getDependencies().add(dependency);
		Manifest submanifest = new Manifest();
		Resource inSubmanifest = new Resource();
		submanifest.getResources().getResources().add(inSubmanifest);
		manifest.getSubmanifests().add(submanifest);
		// A resource inside a submanifest is a valid target for an item.
		item.setTarget(inSubmanifest);
		assertEquals(Arrays.asList(), problemsOf(item));
		assertEquals(Arrays.asList(), problemsOf(dependency));

		item.setTarget(null);
		dependency.setTargetResource(null);
		assertEquals(Arrays.asList(error(Messages.a_leaf_item_shall_contain_a_reference)), problemsOf(item));
		assertEquals(Arrays.asList(error(Messages.dependency_dosent_point_to_a_resource)), problemsOf(dependency));

		// A resource in an unrelated manifest is reported as outside the parent manifest and its
		// submanifests.
		Manifest elsewhere = new Manifest();
		Resource outside = new Resource();
		elsewhere.getResources().getResources().add(outside);
		item.setTarget(outside);
		assertEquals(Arrays.asList(error("The item references an element that is not contained in it's parent manifest or submanifests")),
				problemsOf(item));
	}

	@Test
	void sequencingOnAnItemReferencingASubmanifest() {
		Manifest submanifest = new Manifest();
		submanifest.setId("sub");
		manifest.getSubmanifests().add(submanifest);
		// Targeting a submanifest alone is valid. Adding any sequencing to that item makes it an
		// error.
		item.setTarget(submanifest);
		assertEquals(Arrays.asList(), problemsOf(item));
		item.getSequencings().add(new Sequencing());
		assertEquals(Arrays.asList(error("No sequencing can be defined on a leaf item if it references a submanifest")),
				problemsOf(item));
	}

	@Test
	void dateTimesAndDurations() {
		Lom lom = new Lom();
		manifest.getMetadata().setLom(lom);
		lom.setLifeCycle(new LifeCycle());
		Contribute contribute = new Contribute();
		lom.getLifeCycle().getContributes().add(contribute);
		contribute.setDate(new Date());
		DateTime dateTime = new DateTime();
		contribute.getDate().setDateTime(dateTime);
		lom.setTechnical(new Technical());
		lom.getTechnical().setDuration(new Duration());
		DurationValue duration = new DurationValue();
		lom.getTechnical().getDuration().setDuration(duration);

		dateTime.setValue("2024-01-15T10:30:00Z");
		duration.setValue("PT1H30M");
		assertEquals(Arrays.asList(), problemsOf(dateTime));
		assertEquals(Arrays.asList(), problemsOf(duration));
		// Date-time and duration values must be ISO 8601. A slash-separated date and a
		// plain-English duration each give one ERROR.
		dateTime.setValue("15/01/2024");
		duration.setValue("1 hour");
		assertEquals(Arrays.asList(error(com.melsavel.ui.Messages.conflict_value_not_iso_8601_datetime)), problemsOf(dateTime));
		assertEquals(Arrays.asList(error(com.melsavel.ui.Messages.conflict_value_not_iso_8601_duration)), problemsOf(duration));
	}

	@Test
	void emptyLangstrings() {
		Lom lom = new Lom();
		manifest.getMetadata().setLom(lom);
		lom.setGeneral(new General());
		Title title = new Title();
		lom.getGeneral().setTitle(title);
		// An empty Title needs at least one langstring. Adding an empty langstring moves the error
		// from the title to the langstring's missing value.
		assertEquals(Arrays.asList(error(NLS.bind(Messages.at_least_one_0_element_is_required, com.melsavel.ui.Messages.langstring))),
				problemsOf(title));
		Langstring langstring = new Langstring();
		title.getLangstrings().add(langstring);
		assertEquals(Arrays.asList(), problemsOf(title));
		assertEquals(Arrays.asList(required(com.melsavel.ui.Messages.value)), problemsOf(langstring));
		langstring.setValue("Course");
		assertEquals(Arrays.asList(), problemsOf(langstring));
	}

	@Test
	void fixThenUndo() {
		Manifest submanifest = new Manifest();
		manifest.getSubmanifests().add(submanifest);
		item.setTarget(submanifest);
		item.getSequencings().add(new Sequencing());
		// Clearing the metadata gives the manifest a problem that offers a fix.
		manifest.setMetadata(null);
		for (Object element : new Object[] { item, manifest }) {
			// Picks the first problem on the element that has a fix. If none exists, the test
			// fails with a NullPointerException.
			Problem problem = null;
			for (Problem p : ProblemsView.findProblems(manifest))
				if (problem == null && p.getElement() == element && p.getFix() != null)
					problem = p;
			String entry = problem.getSeverity() + " " + problem.getMessage();
			problem.getFix().run();
			// Each fix must remove its problem, and undo must bring it back.
			assertFalse(problemsOf(element).contains(entry));
			UndoHistoryHelper.undoLast();
			assertTrue(problemsOf(element).contains(entry));
		}
		// After the undos the model is as before: the sequencing is still there and the metadata
		// is null again.
		assertEquals(1, item.getSequencings().size());
		assertNull(manifest.getMetadata());
	}
}

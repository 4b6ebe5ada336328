package com.melsavel.ui.views.problems;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melsavel.model.Dependency;
import com.melsavel.model.IManifestElement;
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
import com.melsavel.ui.labels.IManifestElementLabelProvider;
import com.melsavel.ui.operations.UndoHistoryHelper;
import com.melsavel.ui.views.problems.Problem.Severity;
import com.melsavel.ui.views.problems.providers.Messages;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.eclipse.core.internal.runtime.AdapterManager;
import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.IAdapterManager;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.osgi.util.NLS;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ProblemsTest {

	private Manifest manifest;
	private Organization organization;
	private Item item;
	private Resource resource;

	static final class TypeLabels extends LabelProvider implements IManifestElementLabelProvider {
		public String getTypeLabel(Object element) {
			return element.getClass().getSimpleName();
		}
	}

	@BeforeAll
	static void registerAdapters() throws Exception {
		// the providers for the types plugin.xml lists, and a label for every element (the fixes name them)
		IAdapterManager adapters = AdapterManager.getDefault();
		IAdapterFactory providers = new ProblemsAdapterFactory();
		Matcher types = Pattern.compile("adaptableType=\"([\\w.]+)\"").matcher(Files.readString(Path.of("plugin.xml")));
		while (types.find())
			adapters.registerAdapters(providers, Class.forName(types.group(1)));
		adapters.registerAdapters(new IAdapterFactory() {
			public <T> T getAdapter(Object element, Class<T> type) {
				return type.cast(new TypeLabels());
			}

			public Class<?>[] getAdapterList() {
				return new Class<?>[] { IManifestElementLabelProvider.class };
			}
		}, IManifestElement.class);
	}

	@BeforeEach
	void buildManifest() {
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
		return ProblemsView.findProblems(manifest).stream().filter(p -> p.getElement() == element)
				.map(p -> p.getSeverity() + " " + p.getMessage()).collect(Collectors.toList());
	}

	private static String error(String message) {
		return Severity.ERROR + " " + message;
	}

	private static String required(String property) {
		return error(NLS.bind(Messages.the_0_property_is_required, property));
	}

	@Test
	void requiredIdsAndTitles() {
		assertEquals(List.of(), problemsOf(organization));
		assertEquals(List.of(), problemsOf(item));
		organization.setId(null);
		item.setId("");
		item.setTitle(null);
		assertEquals(List.of(required(com.melsavel.ui.Messages.id)), problemsOf(organization));
		assertEquals(List.of(required(com.melsavel.ui.Messages.id), error("A title for the item is requierd")),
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
		item.setTarget(inSubmanifest);
		assertEquals(List.of(), problemsOf(item));
		assertEquals(List.of(), problemsOf(dependency));

		item.setTarget(null);
		dependency.setTargetResource(null);
		assertEquals(List.of(error(Messages.a_leaf_item_shall_contain_a_reference)), problemsOf(item));
		assertEquals(List.of(error(Messages.dependency_dosent_point_to_a_resource)), problemsOf(dependency));

		Manifest elsewhere = new Manifest();
		Resource outside = new Resource();
		elsewhere.getResources().getResources().add(outside);
		item.setTarget(outside);
		assertEquals(List.of(error("The item references an element that is not contained in it's parent manifest or submanifests")),
				problemsOf(item));
	}

	@Test
	void sequencingOnAnItemReferencingASubmanifest() {
		Manifest submanifest = new Manifest();
		submanifest.setId("sub");
		manifest.getSubmanifests().add(submanifest);
		item.setTarget(submanifest);
		assertEquals(List.of(), problemsOf(item));
		item.getSequencings().add(new Sequencing());
		assertEquals(List.of(error("No sequencing can be defined on a leaf item if it references a submanifest")),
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
		assertEquals(List.of(), problemsOf(dateTime));
		assertEquals(List.of(), problemsOf(duration));
		dateTime.setValue("15/01/2024");
		duration.setValue("1 hour");
		assertEquals(List.of(error(com.melsavel.ui.Messages.conflict_value_not_iso_8601_datetime)), problemsOf(dateTime));
		assertEquals(List.of(error(com.melsavel.ui.Messages.conflict_value_not_iso_8601_duration)), problemsOf(duration));
	}

	@Test
	void emptyLangstrings() {
		Lom lom = new Lom();
		manifest.getMetadata().setLom(lom);
		lom.setGeneral(new General());
		Title title = new Title();
		lom.getGeneral().setTitle(title);
		assertEquals(List.of(error(NLS.bind(Messages.at_least_one_0_element_is_required, com.melsavel.ui.Messages.langstring))),
				problemsOf(title));
		Langstring langstring = new Langstring();
		title.getLangstrings().add(langstring);
		assertEquals(List.of(), problemsOf(title));
		assertEquals(List.of(required(com.melsavel.ui.Messages.value)), problemsOf(langstring));
		langstring.setValue("Course");
		assertEquals(List.of(), problemsOf(langstring));
	}

	@Test
	void fixThenUndo() {
		Manifest submanifest = new Manifest();
		manifest.getSubmanifests().add(submanifest);
		item.setTarget(submanifest);
		item.getSequencings().add(new Sequencing());
		manifest.setMetadata(null);
		for (Object element : new Object[] { item, manifest }) {
			Problem problem = ProblemsView.findProblems(manifest).stream()
					.filter(p -> p.getElement() == element && p.getFix() != null).findFirst().get();
			String entry = problem.getSeverity() + " " + problem.getMessage();
			problem.getFix().run();
			assertFalse(problemsOf(element).contains(entry));
			UndoHistoryHelper.undoLast();
			assertTrue(problemsOf(element).contains(entry));
		}
		assertEquals(1, item.getSequencings().size());
		assertNull(manifest.getMetadata());
	}
}

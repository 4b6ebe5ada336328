package com.melsavel.ui.views.references;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.melsavel.model.Dependency;
import com.melsavel.model.Item;
import com.melsavel.model.Manifest;
import com.melsavel.model.Organization;
import com.melsavel.model.Resource;
import com.melsavel.model.sequencing.Objective;
import com.melsavel.model.sequencing.Objectives;
import com.melsavel.model.sequencing.PreConditionRule;
import com.melsavel.model.sequencing.RuleCondition;
import com.melsavel.model.sequencing.RuleConditions;
import com.melsavel.model.sequencing.Sequencing;
import com.melsavel.model.sequencing.SequencingRules;
import com.melsavel.ui.ManifestController;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.internal.runtime.AdapterManager;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IAdapterFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ReferencesProvidersTest {

	private static final List<IAdapterFactory> factories = new ArrayList<IAdapterFactory>();

	private Manifest manifest = new Manifest();
	private Item lesson = new Item();
	private Item quiz = new Item();
	private Item other = new Item();
	private Resource page = new Resource();
	private Resource shared = new Resource();
	private Dependency dependency = new Dependency(shared);
	private Objective objective = new Objective();
	private Objective unused = new Objective();
	private RuleCondition condition = new RuleCondition();

	/**
	 * Reads plugin.xml from the working directory, so the test must run from the bundle folder.
	 * The pattern only matches adaptableType written directly before class, with one space between
	 * them.
	 */
	@BeforeAll
	static void registerAdapters() throws Exception {
		// the factories and types of plugin.xml, as the workbench registers them
		Matcher m = Pattern.compile("adaptableType=\"([\\w.]+)\" class=\"([\\w.]+)\"").matcher(Files.readString(Path.of("plugin.xml")));
		while (m.find()) {
			IAdapterFactory factory = (IAdapterFactory) Class.forName(m.group(2)).getConstructor().newInstance();
			AdapterManager.getDefault().registerAdapters(factory, Class.forName(m.group(1)));
			factories.add(factory);
		}
		// This guards against the pattern silently matching nothing, or matching too little, after
		// plugin.xml changes.
		assertEquals(6, factories.size());
	}

	/**
	 * Unregisters the factories and clears the shared controller, so later test classes see
	 * neither.
	 */
	@AfterAll
	static void unregisterAdapters() {
		for (IAdapterFactory factory : factories)
			AdapterManager.getDefault().unregisterAdapters(factory);
		ManifestController.getInstance().setManifest(null);
	}

	/**
	 * JUnit Jupiter creates a new instance for each test method by default, so each test gets a
	 * fresh fixture.
	 */
	ReferencesProvidersTest() {
		Organization organization = new Organization();
		manifest.getOrganizations().getOrganizations().add(organization);
		// The order of lesson, quiz and other is the order in which referring items are expected.
		organization.getItems().add(lesson);
		organization.getItems().add(quiz);
		organization.getItems().add(other);
		manifest.getResources().getResources().add(shared);
		manifest.getResources().getResources().add(page);
		lesson.setTarget(shared);
		quiz.setTarget(shared);
		other.setTarget(page);
		page.getDependencies().add(dependency);

		Sequencing sequencing = new Sequencing();
		lesson.getSequencings().add(sequencing);
		sequencing.setObjectives(new Objectives());
		objective.setObjectiveId("mastered");
		unused.setObjectiveId("unused");
		sequencing.getObjectives().getObjectives().add(objective);
		sequencing.getObjectives().getObjectives().add(unused);
		SequencingRules rules = new SequencingRules();
		sequencing.getSequencingRules().add(rules);
		PreConditionRule rule = new PreConditionRule();
		rules.getPreConditionRules().add(rule);
		rule.setRuleConditions(new RuleConditions());
		rule.getRuleConditions().getRuleConditions().add(condition);
		// The condition names the objective by its id string, matching the id set on objective
		// above.
		condition.setReferencedObjective("mastered");
		// The providers read the manifest from this controller, not from the element passed to
		// them.
		ManifestController.getInstance().setManifest(manifest);
	}

	private static List<Reference> references(IAdaptable element) {
		return element.getAdapter(IReferencesProvider.class).getReferences(element);
	}

	/**
	 * Checks the targets in order, and checks that every reference has the given direction.
	 */
	private static void assertReferences(List<Reference> references, boolean incoming, Object... targets) {
		List<Object> found = new ArrayList<Object>();
		for (Reference reference : references) {
			found.add(reference.getTarget());
			assertEquals(incoming, reference.isIncoming());
		}
		assertEquals(Arrays.asList(targets), found);
	}

	@Test
	void resourceListsItsItemsAndDependencies() {
		assertReferences(references(shared), true, lesson, quiz, dependency);
		assertReferences(references(page), true, other);
	}

	@Test
	void linksListTheirTargets() {
		assertReferences(references(lesson), false, shared);
		assertReferences(references(dependency), false, shared);
		// An item without a target yields an empty list.
		assertReferences(references(new Item()), false);
	}

	@Test
	void manifestListsTheItemsTargetingIt() {
		// No item targets the root manifest, so its list is empty.
		assertReferences(references(manifest), true);
		Manifest sub = new Manifest();
		manifest.getSubmanifests().add(sub);
		// Pointing other at sub also leaves page with no referring item.
		other.setTarget(sub);
		assertReferences(references(sub), true, other);
	}

	@Test
	void objectiveAndRuleCondition() {
		assertReferences(references(objective), true, condition);
		assertReferences(references(unused), true);
		assertReferences(references(condition), false, objective);
	}
}

package com.melsavel.ui.help;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melsavel.model.IManifestElement;
import com.melsavel.model.Item;
import com.melsavel.model.Manifest;
import com.melsavel.model.metadata.Annotation;
import com.melsavel.model.metadata.Contribute;
import com.melsavel.model.metadata.Date;
import com.melsavel.model.metadata.Entity;
import com.melsavel.model.metadata.General;
import com.melsavel.model.metadata.Keyword;
import com.melsavel.model.metadata.LifeCycle;
import com.melsavel.model.metadata.MetaMetadata;
import com.melsavel.model.sequencing.ExitConditionRuleAction;
import com.melsavel.model.sequencing.PostConditionRuleAction;
import com.melsavel.model.sequencing.PreConditionRuleAction;
import com.melsavel.model.sequencing.Sequencing;
import com.melsavel.model.util.ElementContainerFactory;
import com.melsavel.ui.PluginAdapters;
import com.melsavel.xmlbridge.ManifestFacade;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.IAdapterFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The help context names the elements of the manifest view are given, through the
 * adapter factories as plugin.xml registers them, and the contexts file holding them.
 */
class HelpProviderTest {

	private static List<IAdapterFactory> factories;
	private static final Set<String> contexts = new HashSet<String>();

	@BeforeAll
	static void register() throws Exception {
		// register returns the factories it added, so unregister removes exactly those after all
		// tests.
		factories = PluginAdapters.register();
		// Collects the id of every context element in /help/contexts.xml on the test class path.
		NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(HelpProviderTest.class.getResourceAsStream("/help/contexts.xml")).getElementsByTagName("context");
		for (int i = 0; i < list.getLength(); i++)
			contexts.add(((Element) list.item(i)).getAttribute("id"));
	}

	@AfterAll
	static void unregister() {
		PluginAdapters.unregister(factories);
	}

	/** As the manifest view asks it. */
	@SuppressWarnings("unchecked")
	private static HelpProvider<IManifestElement<?>> provider(IManifestElement<?> element) {
		// Adapters.adapt gives null when no factory adapts the element; the class-based provider
		// answers then.
		HelpProvider<IManifestElement<?>> provider = Adapters.adapt(element, HelpProvider.class);
		return provider != null ? provider : ClassHelpProvider.getInstance();
	}

	private static String context(IManifestElement<?> element) {
		return provider(element).getContext(element);
	}

	@Test
	void classProviderNamesTheClass() {
		// The class provider replaces the dots of the qualified class name with underscores, so
		// com.melsavel.model.Item gives com_melsavel_model_Item. The search expression is the
		// simple name.
		assertEquals("com_melsavel_model_Item", context(new Item()));
		assertEquals("com_melsavel_model_sequencing_Sequencing", context(new Sequencing()));
		assertEquals("Item", provider(new Item()).getSearchExpression(new Item()));
	}

	@Test
	void prefixedProviderNamesTheParentAndTheElement() {
		// The prefixed name comes from the parent, so every element is attached to its container
		// before its context is asked.
		General general = new General();
		Keyword keyword = new Keyword();
		general.getKeywords().add(keyword);
		Annotation annotation = new Annotation();
		Date date = new Date();
		annotation.setDate(date);
		Contribute contribute = new Contribute();
		new MetaMetadata().getContributes().add(contribute);

		// Parent's simple class name followed by the element's: General plus Keyword gives
		// ...GeneralKeyword.
		assertEquals("com_melsavel_model_metadata_GeneralKeyword", context(keyword));
		assertEquals("Keyword", provider(keyword).getSearchExpression(keyword));
		assertEquals("com_melsavel_model_metadata_AnnotationDate", context(date));
		assertEquals("com_melsavel_model_metadata_MetaMetadataContribute", context(contribute));
	}

	@Test
	void entityProviderNamesTheParentAndGrandparent() {
		Annotation annotation = new Annotation();
		Entity annotator = new Entity();
		annotation.getEntities().add(annotator);
		Contribute contribute = new Contribute();
		new LifeCycle().getContributes().add(contribute);
		Entity author = new Entity();
		contribute.getEntities().add(author);

		// Under an Annotation only the parent is named. Under a Contribute the grandparent comes
		// first too, so LifeCycle, Contribute and Entity give ...LifeCycleContributeEntity.
		assertEquals("com_melsavel_model_metadata_AnnotationEntity", context(annotator));
		assertEquals("com_melsavel_model_metadata_LifeCycleContributeEntity", context(author));
	}

	@Test
	void ruleActionsShareOneStaticContext() {
		for (IManifestElement<?> action : new IManifestElement<?>[] { new PreConditionRuleAction(), new ExitConditionRuleAction(), new PostConditionRuleAction() }) {
			// The three rule-action classes share one context and one search expression rather
			// than having one per class.
			assertEquals("com_melsavel_model_sequencing_RuleAction", context(action));
			assertEquals("Rule Action", provider(action).getSearchExpression(action));
		}
	}

	@Test
	@SuppressWarnings("rawtypes")
	void everyElementOfAFullManifestHasItsContext() throws Exception {
		Manifest manifest = new ManifestFacade().load(Paths.get(HelpProviderTest.class.getResource("/xmlbridge/full.xml").toURI()).toString());
		List<IManifestElement> elements = new ArrayList<IManifestElement>(Arrays.asList(manifest));
		// The list grows while it is walked by index, so the children appended at its end are
		// visited as well, breadth first.
		for (int i = 0; i < elements.size(); i++) {
			IManifestElement element = elements.get(i);
			assertTrue(contexts.contains(context(element)), element.getClass() + ": " + context(element));
			elements.addAll(ElementContainerFactory.getChildren(element));
		}
		// Guards against a walk that stops early and would pass the loop after only a few checks.
		assertTrue(elements.size() > 100);
		// These fixed ids must be in the contexts file alongside the element contexts.
		assertTrue(contexts.containsAll(Arrays.asList("manifest_view_context", "text_editor_context", "web_browser_context")));
	}
}

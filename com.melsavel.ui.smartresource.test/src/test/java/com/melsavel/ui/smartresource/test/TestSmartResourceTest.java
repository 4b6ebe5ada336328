package com.melsavel.ui.smartresource.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melsavel.model.Dependency;
import com.melsavel.model.File;
import com.melsavel.model.Item;
import com.melsavel.model.Manifest;
import com.melsavel.model.Organization;
import com.melsavel.model.Resource;
import com.melsavel.ui.ManifestController;
import com.melsavel.ui.MelsaVelUI;
import com.melsavel.ui.adapters.DependencyAdapterFactory;
import com.melsavel.ui.adapters.FileAdapterFactory;
import com.melsavel.ui.adapters.ItemAdapterFactory;
import com.melsavel.ui.adapters.ResourceAdapterFactory;
import com.melsavel.ui.smartresource.ApiWrapperSmartResourceDependency;
import com.melsavel.ui.smartresource.SmartResource;
import com.melsavel.ui.smartresource.SmartResourceFactory;
import com.melsavel.ui.smartresource.test.questions.QuestionPage;
import com.melsavel.ui.smartresource.test.questions.fill.FillQuestionPage;
import com.melsavel.ui.smartresource.test.questions.fill.FillQuestionType;
import com.melsavel.ui.smartresource.test.questions.multi.MultiQuestionPage;
import com.melsavel.ui.smartresource.test.questions.multi.MultiQuestionType;
import com.melsavel.ui.smartresource.test.questions.single.SingleQuestionPage;
import com.melsavel.ui.smartresource.test.questions.single.SingleQuestionType;
import com.melsavel.util.ItemList;

import java.io.StringWriter;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.eclipse.core.internal.runtime.AdapterManager;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.imsglobal.xsd.imsqti_v2p1.AssessmentItemType;
import org.imsglobal.xsd.imsqti_v2p1.ValueType;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * End-to-end check: builds a test with a single, a multi and a fill question, then checks the
 * manifest, the stylesheet output, reading the test back in the editors, and refusing to save when
 * a question file is lost.
 */
class TestSmartResourceTest {

	/**
	 * Registered once in setUp. The created test's resource must resolve to this same instance.
	 */
	private static final SmartResource kind = new TestSmartResource();

	@TempDir
	Path dir;

	/** Without OSGi there is no extension registry and no started plug-ins: register and make them here. */
	@BeforeAll
	static void setUp() throws Exception {
		SmartResourceFactory.getInstance().register(kind, "Test");
		SmartResourceFactory.getInstance().register(new TestSmartDependency(), null);
		new TestSmartResourcePlugin();
		Field plugin = MelsaVelUI.class.getDeclaredField("plugin");
		plugin.setAccessible(true);
		plugin.set(null, new MelsaVelUI());
		AdapterManager.getDefault().registerAdapters(new ResourceAdapterFactory(), Resource.class);
		AdapterManager.getDefault().registerAdapters(new DependencyAdapterFactory(), Dependency.class);
		AdapterManager.getDefault().registerAdapters(new ItemAdapterFactory(), Item.class);
		AdapterManager.getDefault().registerAdapters(new FileAdapterFactory(), File.class);
	}

	@Test
	void createReadBackAndOpenTheEditors() throws Exception {
		String home = System.getProperty("user.home");
		// Points user.home at the temporary directory during the test. The old value is restored
		// in finally.
		System.setProperty("user.home", dir.toString());
		Shell shell = new Shell();
		try {
			for (String icon : new String[] { "single", "multi", "fill" }) {
				// Each icon is stored under "icons/<name>.gif" and loaded from the class path.
				String path = "icons/" + icon + ".gif";
				TestSmartResourcePlugin.getInstance().getImageRegistry().put(path,
						ImageDescriptor.createFromFile(TestSmartResourcePlugin.class, "/" + path));
			}
			Manifest manifest = new Manifest();
			manifest.setDirectory(dir.toString());
			Organization organization = new Organization();
			organization.setId("org");
			manifest.getOrganizations().getOrganizations().add(organization);
			ManifestController.getInstance().setManifest(manifest);

			ItemList<QuestionEntry> questions = new ItemList<QuestionEntry>();
			// Correct answers: b (index 1) for the single question, a and c (indexes 0 and 2) for
			// the multi question.
			questions.add(new QuestionEntry(new SingleQuestionType(), choice(new SingleQuestionPage(), shell, 1)));
			questions.add(new QuestionEntry(new MultiQuestionType(), choice(new MultiQuestionPage(), shell, 0, 2)));
			FillQuestionPage fill = new FillQuestionPage();
			fill.createControl(shell);
			fill(fill, "Fill", "Capital of France?", "Paris");
			questions.add(new QuestionEntry(new FillQuestionType(), fill.getItem()));
			new TestDefinition("My test", questions).createResource(true, organization, new NullProgressMonitor());

			List<Resource> resources = manifest.getResources().getResources();
			// The test resource is created last, after the two resources it depends on.
			assertEquals(3, resources.size());
			Resource test = resources.get(2);
			assertSame(kind, SmartResourceFactory.getSmartResource(test));
			// The test has four files: its page first, which is also its href, then one file per
			// question.
			assertEquals(4, test.getFiles().size());
			assertEquals(test.getFiles().get(0).getHref(), test.getHref());
			Resource testFiles = test.getDependencies().get(0).getTargetResource();
			assertEquals(TestSmartDependency.class.getName(), testFiles.getSmartResource());
			assertEquals(3, testFiles.getFiles().size());
			Resource apiWrapper = testFiles.getDependencies().get(0).getTargetResource();
			assertEquals(ApiWrapperSmartResourceDependency.class.getName(), apiWrapper.getSmartResource());
			// The second file of the test's dependency names its first file by its quoted href.
			assertTrue(read(testFiles.getFiles().get(1)).contains("\"" + testFiles.getFiles().get(0).getHref() + "\""));
			assertSame(test, organization.getItems().get(0).getTargetResource());

			// the stylesheets show the test and its questions
			String page = transform(testFiles.getFiles().get(2), test.getFiles().get(0));
			assertTrue(page.contains("src=\"" + apiWrapper.getFiles().get(0).getHref() + "\""), page);
			assertTrue(page.contains("data-href=\"" + test.getFiles().get(3).getHref() + "\""), page);
			assertTrue(transform(testFiles.getFiles().get(0), test.getFiles().get(1)).contains("type=\"radio\""));
			// a single-answer question takes exactly one choice (0 would mean any number)
			assertTrue(read(test.getFiles().get(1)).contains("maxChoices=\"1\""));
			assertTrue(transform(testFiles.getFiles().get(0), test.getFiles().get(2)).contains("type=\"checkbox\""));
			assertTrue(transform(testFiles.getFiles().get(0), test.getFiles().get(3)).contains("type=\"text\""));

			EditTestWizard wizard = new EditTestWizard(test);
			wizard.addPages();
			wizard.createPageControls(shell);
			// Reads the test back from its files, as the editor does.
			TestDefinition definition = ((TestEditPage) wizard.getPages()[0]).commitRepresentation();
			assertEquals("My test", definition.getTitle());
			Object[] entries = definition.getQuestions().toArray();
			assertEquals(3, entries.length);
			assertTrue(((QuestionEntry) entries[1]).getQuestion() instanceof MultiQuestionType);
			assertEquals(Arrays.asList("R_1"), correct(((QuestionEntry) entries[0]).getItem()));
			assertEquals(Arrays.asList("R_0", "R_2"), correct(((QuestionEntry) entries[1]).getItem()));
			assertEquals(Arrays.asList("Paris"), correct(((QuestionEntry) entries[2]).getItem()));

			// the question editor opens on the question's file
			EditQuestionWizard edit = new EditQuestionWizard(test, 2);
			edit.addPages();
			edit.createPageControls(shell);
			QuestionPage questionPage = (QuestionPage) edit.getPages()[0];
			assertEquals("Choice", texts(questionPage.getControl()).get(0).getText());
			assertEquals(Arrays.asList("R_0", "R_2"), correct(questionPage.getItem()));

			// a test whose question file can't be read is not saved over without that question
			Files.delete(Paths.get(test.getFiles().get(3).getResolvedHref()));
			EditTestWizard broken = new EditTestWizard(test);
			broken.addPages();
			broken.createPageControls(shell);
			assertFalse(broken.performFinish());
		}
		finally {
			shell.dispose();
			System.setProperty("user.home", home);
		}
	}

	/**
	 * Text is filled in before the buttons are selected. The single page ignores radios whose
	 * answer is still blank, and typing an answer is what enables them.
	 */
	private static AssessmentItemType choice(QuestionPage page, Shell shell, int... correct) {
		page.createControl(shell);
		fill(page, "Choice", "Which?", "a", "b", "c");
		List<Button> buttons = new ArrayList<Button>();
		collect(page.getControl(), Button.class, buttons);
		for (int i : correct) {
			buttons.get(i).setSelection(true);
		}
		return page.getItem();
	}

	/**
	 * Texts come in widget order: title, question, then the answers.
	 */
	private static void fill(QuestionPage page, String... values) {
		List<Text> texts = texts(page.getControl());
		for (int i = 0; i < values.length; i++) {
			texts.get(i).setText(values[i]);
		}
	}

	/**
	 * The correct values of the item's first response declaration, in order.
	 */
	private static List<String> correct(AssessmentItemType item) {
		List<String> values = new ArrayList<String>();
		for (ValueType value : item.getResponseDeclaration().get(0).getCorrectResponse().getValue()) {
			values.add(value.getValue());
		}
		return values;
	}

	private static String read(File file) throws Exception {
		return Files.readString(Paths.get(file.getResolvedHref()));
	}

	/**
	 * Applies the stylesheet in xsl to xml and returns the output as a string.
	 */
	private static String transform(File xsl, File xml) throws Exception {
		StringWriter out = new StringWriter();
		TransformerFactory.newInstance().newTransformer(new StreamSource(xsl.getResolvedHref()))
				.transform(new StreamSource(xml.getResolvedHref()), new StreamResult(out));
		return out.toString();
	}

	private static List<Text> texts(Control control) {
		List<Text> texts = new ArrayList<Text>();
		collect(control, Text.class, texts);
		return texts;
	}

	/**
	 * Depth first in child order. A control that matches is not searched further.
	 */
	private static <T> void collect(Control control, Class<T> type, List<T> found) {
		if (type.isInstance(control)) {
			found.add(type.cast(control));
		}
		else if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				collect(child, type, found);
			}
		}
	}
}

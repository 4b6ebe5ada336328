package com.melsavel.xmlbridge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melsavel.model.IIdentifiedObject;
import com.melsavel.model.IManifestElement;
import com.melsavel.model.Item;
import com.melsavel.model.Manifest;
import com.melsavel.model.Organization;
import com.melsavel.model.Resource;
import com.melsavel.model.TimeLimitActionValue;
import com.melsavel.model.annotation.ChildElement;
import com.melsavel.model.metadata.Lom;
import com.melsavel.model.nav.Presentation;
import com.melsavel.model.sequencing.Objective;
import com.melsavel.model.sequencing.PreConditionActionValue;
import com.melsavel.model.sequencing.RuleCondition;
import com.melsavel.model.sequencing.Sequencing;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.eclipse.core.runtime.jobs.Job;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

class ManifestFacadeTest {

	@TempDir
	Path dir;

	/**
	 * Turns the classpath resource into a file-system path, so the test resources must be plain
	 * files; a resource inside a jar would fail in Paths.get.
	 */
	private static Manifest load(String name) throws Exception {
		return new ManifestFacade().load(Paths.get(ManifestFacadeTest.class.getResource("/xmlbridge/" + name).toURI()).toString());
	}

	/**
	 * Saves into the per-test temporary folder and reads the result back with a separate facade
	 * instance.
	 */
	private Manifest saveAndLoad(Manifest manifest) throws Exception {
		// The directory must be set before saving; the reload expects the file at
		// dir/Manifest.FILENAME.
		manifest.setDirectory(dir.toString());
		new ManifestFacade().save(manifest, XmlSettings.getDefault());
		return new ManifestFacade().load(dir.resolve(Manifest.FILENAME).toString());
	}

	/** The stored properties and the children of the element and of its descendants; other elements by id. */
	private static String dump(Object element) throws Exception {
		StringBuilder dump = new StringBuilder(element.getClass().getSimpleName()).append(" {");
		// Both sides of a comparison are the same classes, so the Introspector gives their
		// properties in the same order.
		for (PropertyDescriptor d : Introspector.getBeanInfo(element.getClass()).getPropertyDescriptors()) {
			boolean child = d.getReadMethod() != null && d.getReadMethod().isAnnotationPresent(ChildElement.class);
			// Only properties that are written back, or marked as children, are compared. "parent"
			// is skipped because following it would climb back up and recurse without end.
			if ((child || d.getWriteMethod() != null) && d.getReadMethod() != null && !d.getName().equals("parent")) {
				Object value = d.getReadMethod().invoke(element);
				dump.append(' ').append(d.getName()).append('=');
				if (value instanceof List) {
					for (Object c : (List<?>) value) {
						dump.append(dump(c));
					}
				} else if (child && value != null) {
					dump.append(dump(value));
				} else {
					// Non-child references, such as an item's target, are printed by id rather
					// than followed. This compares the link without recursing through cycles.
					dump.append(value instanceof IIdentifiedObject ? ((IIdentifiedObject) value).getId()
							: value instanceof IManifestElement ? value.getClass().getSimpleName() : value);
				}
			}
		}
		return dump.append(" }").toString();
	}

	@Test
	void roundTripKeepsEveryKindOfElement() throws Exception {
		// Waits for every job in ManifestFacade.JOB_FAMILY started by initialize, so the load
		// below does not race them.
		ManifestFacade.initialize();
		Job.getJobManager().join(ManifestFacade.JOB_FAMILY, null);
		Manifest manifest = load("full.xml");

		assertEquals("MAN", manifest.getId());
		assertEquals("1.2", manifest.getVersion());
		assertEquals("2004 4th Edition", manifest.getMetadata().getSchemaVersion());
		Lom lom = manifest.getMetadata().getLom();
		// Index 1 is the second langstring of the title. The Spanish one is not the first entry in
		// full.xml.
		assertEquals("Prueba", lom.getGeneral().getTitle().getLangstrings().get(1).getValue());
		assertEquals("es", lom.getGeneral().getTitle().getLangstrings().get(1).getLanguage());
		assertEquals(BigInteger.valueOf(1024), lom.getTechnical().getSize().getValue());
		assertEquals("PT1H", lom.getTechnical().getDuration().getDuration().getValue());
		assertEquals("K.3", lom.getClassifications().get(0).getTaxonPaths().get(0).getTaxons().get(0).getId().getValue());
		assertEquals("2", lom.getGeneral().getAggregationLevel().getValue());

		Organization organization = manifest.getOrganizations().getOrganizations().get(0);
		assertSame(organization, manifest.getOrganizations().getDefaultOrganization());
		assertEquals("linear", organization.getStructure());
		assertFalse(organization.isObjectivesGlobalToSystem());
		assertTrue(organization.getSequencings().get(0).getControlMode().isFlow());
		Item item = organization.getItems().get(0).getItems().get(0);
		Resource resource = manifest.getResources().getResources().get(0);
		// assertSame checks that the identifierref was resolved to the loaded Resource object
		// itself, not to an equal copy.
		assertSame(resource, item.getTarget());
		assertFalse(item.isVisible());
		assertEquals("?page=2", item.getParameters());
		assertEquals("lesson.xml", item.getMetadata().getLocation());
		assertEquals(TimeLimitActionValue.EXIT_MESSAGE, item.getTimeLimitAction());
		assertEquals("mode=review", item.getDataFromLMS());
		assertEquals("0.8", item.getCompletionThreshold());

		Sequencing sequencing = item.getSequencings().get(0);
		assertSame(manifest.getSequencingCollection().getSequencings().get(0), sequencing.getReference());
		assertTrue(sequencing.getControlMode().isForwardOnly());
		assertEquals(PreConditionActionValue.SKIP, sequencing.getSequencingRules().get(0).getPreConditionRules().get(0).getRuleAction().getAction());
		RuleCondition condition = sequencing.getSequencingRules().get(0).getPreConditionRules().get(0).getRuleConditions().getRuleConditions().get(0);
		assertTrue(condition.isNotCondition());
		assertEquals(new BigDecimal("0.5"), condition.getMeasureThreshold());
		Objective primary = sequencing.getObjectives().getObjectives().get(0);
		assertSame(sequencing.getObjectives().getObjectives().get(1), condition.getTargetObjective());
		assertEquals("PRIMARY", primary.getObjectiveId());
		assertEquals(new BigDecimal("0.6"), primary.getMinNormalizedMeasure());
		assertFalse(primary.getMapInfos().get(0).isReadNormalizedMeasure());
		// The limit is held in seconds: 5400 s = 1 h 30 min, which is written back as PT1H30M
		// below.
		assertEquals(5400, sequencing.getLimitConditions().getAttemptAbsoluteDurationLimit());
		assertEquals(2, sequencing.getRollupRules().getRollupRules().get(0).getMinimumCount());
		assertTrue(sequencing.getConstrainedChoiceConsiderations().isConstrainChoice());
		Presentation presentation = item.getPresentation();
		assertTrue(presentation.isHideContinue() && presentation.isHidePrevious() && !presentation.isHideExit());

		assertTrue(resource.isSco());
		assertFalse(manifest.getResources().getResources().get(1).isSco());
		assertEquals("com.example.Style", manifest.getResources().getResources().get(1).getSmartResource());
		// The href is resolved against the manifest's directory, so only the end of the path is
		// fixed.
		assertTrue(resource.getResolvedHref().endsWith("/content/one/a.html"));
		assertSame(manifest.getResources().getResources().get(1), resource.getDependencies().get(0).getTargetResource());

		Manifest copy = saveAndLoad(manifest);
		// The dumps compare the whole tree; the text checks below only cover the XML spelling
		// (namespaces, prefixes, names) that the model cannot show.
		assertEquals(dump(manifest), dump(copy));
		String xml = Files.readString(dir.resolve(Manifest.FILENAME));
		for (String expected : new String[] { "<manifest xmlns=\"http://www.imsglobal.org/xsd/imscp_v1p1\"",
				"xmlns:imsss=\"http://www.imsglobal.org/xsd/imsss\"", "adlcp_v1p3.xsd",
				"<lom xmlns=\"http://ltsc.ieee.org/xsd/LOM\">", "<string language=\"es\">Prueba</string>",
				"adlcp:scormType=\"asset\"", "<imsss:primaryObjective", "operator=\"not\"",
				"attemptAbsoluteDurationLimit=\"PT1H30M\"", "<adlnav:hideLMSUI>continue</adlnav:hideLMSUI>",
				"minProgressMeasure=\"0.8\"", "<adlseq:rollupConsiderations", "melsavel_v1p0.xsd" }) {
			// The fragment is the failure message, so a failure shows which piece is missing.
			assertTrue(xml.contains(expected), expected);
		}
	}

	@Test
	void subManifestAndBaseSurvive() throws Exception {
		Manifest copy = saveAndLoad(load("sub.xml"));
		// The comparison uses a fresh load of sub.xml because saveAndLoad changed the directory of
		// the manifest it was given.
		assertEquals(dump(load("sub.xml")), dump(copy));
		Manifest sub = copy.getSubmanifests().get(0);
		assertEquals("part/", sub.getBase());
		assertEquals("res/", sub.getResources().getBase());
		assertSame(sub, copy.getOrganizations().getOrganizations().get(0).getItems().get(0).getTarget());
		// The bases stack: "part/" + "res/" + "a.html" gives a path ending in /part/res/a.html.
		assertTrue(sub.getResources().getResources().get(0).getResolvedHref().endsWith("/part/res/a.html"));
	}

	@Test
	void refusesWhatIsNotAManifest() {
		for (final String name : new String[] { "broken.xml", "other.xml" }) {
			// Exception.class accepts any exception type, so both a parse error and a rejected
			// root element pass.
			assertThrows(Exception.class, new Executable() {
				public void execute() throws Throwable {
					load(name);
				}
			});
		}
	}

	@Test
	void readsAManifestWhoseDoctypeNamesADtdThatIsNotThere() throws Exception {
		// imscp.dtd is not in the temporary folder. The load must succeed without reading the DTD
		// named in the DOCTYPE.
		Path file = Files.writeString(dir.resolve(Manifest.FILENAME), "<!DOCTYPE manifest SYSTEM \"imscp.dtd\">"
				+ "<manifest xmlns=\"http://www.imsglobal.org/xsd/imscp_v1p1\" identifier=\"MAN\"><organizations/><resources/></manifest>");
		assertEquals("MAN", new ManifestFacade().load(file.toString()).getId());
	}
}

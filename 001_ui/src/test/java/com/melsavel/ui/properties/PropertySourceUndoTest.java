package com.melsavel.ui.properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melsavel.model.Manifest;
import com.melsavel.model.Organization;

import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.junit.jupiter.api.Test;

class PropertySourceUndoTest {

	@Test
	void settingAPropertyChangesTheModelAndUndoRestoresIt() throws Exception {
		IOperationHistory history = OperationHistoryFactory.getOperationHistory();
		Manifest manifest = new Manifest();
		manifest.setVersion("1.0");
		Organization organization = new Organization();
		manifest.getOrganizations().getOrganizations().add(organization);

		ManifestPropertySource manifestSource = new ManifestPropertySource(manifest);
		manifestSource.setPropertyValue("version", "2.0");
		assertEquals("2.0", manifest.getVersion());
		assertEquals("2.0", manifestSource.getPropertyValue("version"));

		OrganizationPropertySource organizationSource = new OrganizationPropertySource(organization);
		assertEquals(1, organizationSource.getPropertyValue("objectivesGlobalToSystem"));
		organizationSource.setPropertyValue("objectivesGlobalToSystem", 0);
		assertFalse(organization.isObjectivesGlobalToSystem());

		assertTrue(history.undo(IOperationHistory.GLOBAL_UNDO_CONTEXT, null, null).isOK());
		assertTrue(organization.isObjectivesGlobalToSystem());
		assertTrue(history.undo(IOperationHistory.GLOBAL_UNDO_CONTEXT, null, null).isOK());
		assertEquals("1.0", manifest.getVersion());
		assertTrue(history.redo(IOperationHistory.GLOBAL_UNDO_CONTEXT, null, null).isOK());
		assertEquals("2.0", manifest.getVersion());
	}
}

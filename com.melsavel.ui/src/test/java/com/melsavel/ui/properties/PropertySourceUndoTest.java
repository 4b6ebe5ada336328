package com.melsavel.ui.properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melsavel.model.Manifest;
import com.melsavel.model.Organization;
import com.melsavel.ui.operations.RefreshingOperation;
import com.melsavel.ui.operations.UndoHistoryHelper;

import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.junit.jupiter.api.Test;

class PropertySourceUndoTest {

	@Test
	void settingAPropertyChangesTheModelAndUndoRestoresIt() {
		Manifest manifest = new Manifest();
		manifest.setVersion("1.0");
		Organization organization = new Organization();
		manifest.getOrganizations().getOrganizations().add(organization);

		ManifestPropertySource manifestSource = new ManifestPropertySource(manifest);
		// Setting a value through a source goes into the operation history, as the undos below
		// show.
		manifestSource.setPropertyValue("version", "2.0");
		assertEquals("2.0", manifest.getVersion());
		assertEquals("2.0", manifestSource.getPropertyValue("version"));

		OrganizationPropertySource organizationSource = new OrganizationPropertySource(organization);
		// The boolean property is shown and set as an index: 1 for true, 0 for false.
		assertEquals(1, organizationSource.getPropertyValue("objectivesGlobalToSystem"));
		organizationSource.setPropertyValue("objectivesGlobalToSystem", 0);
		assertFalse(organization.isObjectivesGlobalToSystem());

		// what the Edit menu offers and runs
		IUndoableOperation last = OperationHistoryFactory.getOperationHistory()
				.getUndoOperation(IOperationHistory.GLOBAL_UNDO_CONTEXT);
		assertTrue(last instanceof RefreshingOperation);
		assertEquals(com.melsavel.ui.Messages.change_property, last.getLabel());
		// Undo runs newest first: the organization flag here, then the manifest version.
		UndoHistoryHelper.undoLast();
		assertTrue(organization.isObjectivesGlobalToSystem());
		UndoHistoryHelper.undoLast();
		assertEquals("1.0", manifest.getVersion());
		// Redo reapplies only the version change, the last one undone.
		UndoHistoryHelper.redoLast();
		assertEquals("2.0", manifest.getVersion());
	}
}

/*
 * Wizard that gathers a new test's title and questions on one TestEditPage. On finish it either
 * creates the resource at once or only keeps the committed representation, depending on the
 * inherited createOnFinish flag.
 */
package com.melsavel.ui.smartresource.test;

import com.melsavel.ui.smartresource.SmartResourceWizard;
import com.melsavel.util.ErrorLogger;

//** Wizard for adding a new test. */

public final class NewTestWizard extends SmartResourceWizard {

public NewTestWizard() {
	setNeedsProgressMonitor(true);
	setWindowTitle("New test");
	
	try {
		// Starts JAXB setup in the background. A failure is only logged, and TestFilesWriter waits
		// on the same job family before marshalling.
		JaxbSupport.scheduleInit();
	} catch (Exception e) {
		ErrorLogger.log(e, "com.melsavel.ui.smartresource.test");
	}
}

public final void addPages() {
	propertiesPage = new TestEditPage();
	// Reuses a representation the wizard already holds, otherwise starts from an empty definition.
	propertiesPage.setRepresentation(representation == null ?
		new TestDefinition() :
		(TestDefinition)representation);
	propertiesPage.setCreateItem(createItem);
	addPage(propertiesPage);
}

/**
 * @see org.eclipse.jface.wizard.IWizard#performFinish()
 */
 
public final boolean performFinish() {
	representation = propertiesPage.commitRepresentation();
	// The item container is read only when the page reports a valid item; otherwise the field
	// keeps its earlier value.
	createItem = propertiesPage.isResourceValid();
	
	if (createItem)
		itemContainer = propertiesPage.getItemContainer();
	
	if (createOnFinish)
		return createResource(representation, createItem, itemContainer);

	return true;
}

private TestEditPage propertiesPage;
}

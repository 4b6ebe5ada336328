/*
 * Runs the wizard that creates a simple resource. It shows one SimpleResourceWizardPage seeded
 * with the inherited representation and createItem values. On finish it copies the page's title,
 * text and chosen container back into those fields.
 */
package com.melsavel.ui.smartresource.simple;

import com.melsavel.ui.Messages;
import com.melsavel.ui.smartresource.SmartResourceWizard;

import org.eclipse.osgi.util.NLS;

public final class SimpleResourceCreateWizard extends SmartResourceWizard {

	private SimpleResourceWizardPage page;

	public SimpleResourceCreateWizard() {
		setWindowTitle(NLS.bind(Messages.New_0, "Simple Resource"));
	}

	public final void addPages() {
		page = new SimpleResourceWizardPage();
		page.setRepresentation((SimpleResourceData) representation);
		page.setCreateItem(createItem);
		addPage(page);
	}

	public final boolean performFinish() {
		representation = page.getRepresentation();
		// canFinish is true only when item creation was requested and an organization container is
		// selected, so this can turn item creation off.
		createItem = page.canFinish();

		if (createItem) {
			itemContainer = page.getItemContainer();
		}

		// When createOnFinish is false, the collected values stay in the inherited fields, nothing
		// is created, and finishing still succeeds.
		if (createOnFinish) {
			return createResource(representation, createItem, itemContainer);
		}

		return true;
	}
}

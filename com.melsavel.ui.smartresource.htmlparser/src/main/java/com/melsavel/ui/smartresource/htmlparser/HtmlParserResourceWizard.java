package com.melsavel.ui.smartresource.htmlparser;

import com.melsavel.ui.Messages;
import com.melsavel.ui.smartresource.SmartResourceWizard;

import org.eclipse.osgi.util.NLS;

/**
 * Wizard for creating resources from a set of files, one
 * resource per file.
 *
 */
public final class HtmlParserResourceWizard extends SmartResourceWizard {

	private HtmlFilesWizardPage resourcePage;

	/**
	 * Creates a new wizard.
	 */
	public HtmlParserResourceWizard() {
		super();
		setWindowTitle(NLS.bind(Messages.New_0, "Resource from HTML files")); //$NON-NLS-1$
	}

	/**
	 * Adding the page to the wizard.
	 */
	public final void addPages() {
		// A wizard opened without a representation starts from an empty one.
		if (representation == null) {
			representation = new HtmlFileResourceSource();
		}
		resourcePage = new HtmlFilesWizardPage();
		// Set before addPage, since the page reads it when its control is created.
		resourcePage.setCreateItem(createItem);
		resourcePage.setRepresentation((HtmlFileResourceSource)representation);
		
		addPage(resourcePage);
	}

	/**
	 * This method is called when 'Finish' button is pressed in
	 * the wizard. It takes the data from the page and, if
	 * required, creates the resources.
	 */
	public final boolean performFinish() {
		representation = resourcePage.getRepresentation();
		// Reduced to false if no organization or item was chosen, even when creation was
		// requested.
		createItem = resourcePage.canFinish();
		if (createItem) itemContainer = resourcePage.getItemContainer();
		// Without createOnFinish only the representation is kept.
		if (createOnFinish) {
			return createResource(representation, createItem, itemContainer);
		}
		return true;
	}
}

/*
 * Collects a new styled resource through one StyledResourcePage and, when asked, creates it on
 * finish. State inherited from SmartResourceWizard carries both ways: representation and
 * createItem seed the page in addPages, and performFinish writes the page's content, item flag and
 * chosen container back into them. createResource runs only when createOnFinish is set.
 */
package com.melsavel.ui.smartresource.styled;

import com.melsavel.ui.Messages;
import com.melsavel.ui.smartresource.SmartResourceWizard;

import org.eclipse.osgi.util.NLS;

/**
 * NewStyledResourceWizard class.
 */
public final class NewStyledResourceWizard extends SmartResourceWizard {
	private StyledResourcePage page;

	/**
	 * Constructor for NewStyledResourceWizard
	 */
	public NewStyledResourceWizard() {
		super();
		setWindowTitle(NLS.bind(Messages.New_0, "Styled Resource")); //$NON-NLS-1$
	}

	/**
	 * @see SmartResourceWizard#addPages()
	 */
	public final void addPages() {
		// Create page.
		page = new StyledResourcePage();
		page.setContent((StyledContent) representation);
		page.setCreateItem(createItem);
		addPage(page);
	}
	
	/**
	 * @see IWizard#performFinish()
	 */
	public final boolean performFinish() {
		// Add resource.
		representation = page.getContent();
		createItem = page.isContainerSelected();
		if (createItem) {
			itemContainer = page.getItemContainer();
		}
		
		// Otherwise the fields stay filled for the caller, and finish succeeds without creating
		// anything.
		if (createOnFinish) {
			return createResource(representation, createItem, itemContainer);
		}
		return true;
	}
}

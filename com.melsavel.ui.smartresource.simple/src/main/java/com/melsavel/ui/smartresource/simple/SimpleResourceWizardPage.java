/*
 * Wizard page shared by the create and edit wizards. It has a title field, a multi-line text field
 * and, when creating an item, an organization chooser. Callers set the representation and
 * createItem before the control is built. Afterwards they read a fresh SimpleResourceData and the
 * chosen container. Both text fields revalidate on every change, and the page is complete only
 * when neither is blank.
 */
package com.melsavel.ui.smartresource.simple;

import com.melsavel.model.ItemContainer;
import com.melsavel.ui.ManifestController;
import com.melsavel.ui.smartresource.OrganizationChooser;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public final class SimpleResourceWizardPage extends WizardPage {

	private Text titleField;

	private Text textField;

	/**
	 * Stays null unless item creation was requested and the manifest has organizations.
	 */
	private OrganizationChooser containerControl;

	private boolean createItem;

	/**
	 * Initial values shown when the control is built. getRepresentation does not return this
	 * object.
	 */
	private SimpleResourceData representation;

	public SimpleResourceWizardPage() {
		super("NewSimpleResourceWizardPage");
		setTitle("Simple Resource");
		setDescription("This wizard creates a resource from a title and a text.");
	}

	/**
	 * Builds a new object from the current field contents. The fields exist only after
	 * createControl has run.
	 */
	public final SimpleResourceData getRepresentation() {
		return new SimpleResourceData(titleField.getText(), textField.getText());
	}

	public final void setRepresentation(SimpleResourceData representation) {
		this.representation = representation;
	}

	public final void setCreateItem(final boolean createItem) {
		this.createItem = createItem;
	}

	/**
	 * Depends only on the organization selection, not on the title and text checks in
	 * validatePage.
	 */
	public final boolean canFinish() {
		if (createItem && containerControl != null && containerControl.hasSelection()) {
			return true;
		}
		return false;
	}

	/**
	 * Returns null whenever canFinish is false, for example when no organization is selected.
	 */
	public final ItemContainer getItemContainer() {
		if (canFinish()) {
			return containerControl.getSelectedContainer();
		}
		return null;
	}

	public final void createControl(final Composite parent) {
		final Composite container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		container.setLayout(layout);

		final Composite fieldContainer = new Composite(container, SWT.NONE);
		GridData gd = new GridData(GridData.FILL_BOTH);
		fieldContainer.setLayoutData(gd);

		layout = new GridLayout(2, false);
		layout.verticalSpacing = 9;
		fieldContainer.setLayout(layout);

		Label label = new Label(fieldContainer, SWT.NULL);
		label.setText("Title:");

		titleField = new Text(fieldContainer, SWT.BORDER | SWT.SINGLE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		titleField.setLayoutData(gd);
		titleField.addModifyListener(new ModifyListener() {
			public final void modifyText(final ModifyEvent e) {
				validatePage();
			}
		});

		Group textGroup = new Group(fieldContainer, SWT.NONE);
		gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 2;
		gd.heightHint = 100;
		gd.grabExcessVerticalSpace = true;
		textGroup.setLayoutData(gd);
		textGroup.setLayout(new FillLayout(SWT.HORIZONTAL));
		textGroup.setText("Text");

		textField = new Text(textGroup, SWT.BORDER | SWT.MULTI);
		textField.addModifyListener(new ModifyListener() {
			public final void modifyText(final ModifyEvent e) {
				validatePage();
			}
		});

		// The chooser is added only when organizations exist, so with none the page never reports
		// a container.
		if (createItem) {
			if (!ManifestController.getInstance().getManifest().getOrganizations().getOrganizations().isEmpty()) {
				containerControl = new OrganizationChooser(fieldContainer);
				gd = new GridData(GridData.FILL_HORIZONTAL);
				gd.horizontalSpan = 2;
				containerControl.setLayoutData(gd);
			}
		}

		// Filling the fields also fires their modify listeners. The explicit validatePage call
		// sets the page state either way.
		if (representation != null) {
			titleField.setText(representation.getTitle());
			textField.setText(representation.getText());
			validatePage();
		}
		else {
			// A page with no initial data starts incomplete until the user types a title and a
			// text.
			setPageComplete(false);
		}

		setControl(container);
	}

	/**
	 * The title is checked before the text, so only one message shows. A title of "   " counts as
	 * empty and blocks finishing.
	 */
	protected final void validatePage() {
		final String title = titleField.getText();

		if (title.trim().length() == 0) {
			setErrorMessage("The title must be specified.");
			setPageComplete(false);
			return;
		}

		final String text = textField.getText();

		if (text.trim().length() == 0) {
			setErrorMessage("The text must be specified.");
			setPageComplete(false);
			return;
		}

		setErrorMessage(null);
		setPageComplete(true);
	}
}

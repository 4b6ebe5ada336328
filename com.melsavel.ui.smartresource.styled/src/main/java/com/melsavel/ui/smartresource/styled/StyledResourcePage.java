/*
 * Wizard page shared by the new and edit wizards for entering a title and a styled body text.
 * Callers set content and createItem before the control is created, because createControl reads
 * both to prefill the fields and to decide whether to add an organization chooser. Every edit to
 * the title or body reruns validatePage, which keeps the page incomplete until both are non-blank.
 * getContent then converts the editor's styled text to HTML.
 */
package com.melsavel.ui.smartresource.styled;

import com.melsavel.model.ItemContainer;
import com.melsavel.ui.ManifestController;
import com.melsavel.ui.smartresource.OrganizationChooser;
import com.melsavel.ui.smartresource.styled.converter.html.HtmlConverter;
import com.melsavel.ui.smartresource.styled.widgets.StyledEditorPanel;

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

/**
 * StyledResourcePage class.
 */
public final class StyledResourcePage extends WizardPage {
	private Text titleText;
	private StyledEditorPanel htmlEditor;
	/**
	 * Null unless createItem was true and the manifest had at least one organization when
	 * createControl ran.
	 */
	private OrganizationChooser orgSelector;
	private boolean createItem;
	/**
	 * Read only by createControl, so setting it after the control exists has no effect.
	 */
	private StyledContent content;

	/**
	 * Constructor for StyledResourcePage.
	 */
	public StyledResourcePage() {
		super("NewStyledResourceWizardPage");
		setTitle("Styled Resource");
		setDescription("This wizard creates a resource from a title and a styled text.");
	}

	/**
	 * Returns content of wizard.
	 */
	public final StyledContent getContent() {
		// Builds a fresh StyledContent from the widgets on every call, not from the content given
		// to setContent, so createControl must have run first.
		HtmlConverter converter = new HtmlConverter();
		String html = converter.toHtml(htmlEditor.getEditor());
		return new StyledContent(titleText.getText(), html);
	}

	/**
	 * Sets content of wizard.
	 */
	public final void setContent(StyledContent content) {
		this.content = content;
	}
	
	/**
	 * Sets whether to create an item.
	 */
	public final void setCreateItem(boolean createItem) {
		this.createItem = createItem;
	}
	
	/**
	 * Returns if container is selected.
	 * @return boolean
	 */
	public final boolean isContainerSelected() {
		// A null orgSelector means no chooser was built, which counts as no selection.
		if (createItem && orgSelector != null) {
			return orgSelector.hasSelection();
		}
		return false;
	}

	/**
	 * Returns the item container.
	 */
	public final ItemContainer getItemContainer() {
		if (isContainerSelected()) {
			return orgSelector.getSelectedContainer();
		}
		return null;
	}
	
	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public final void createControl(Composite parent) {
		// Container composite.
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout gridLayout = new GridLayout();
		container.setLayout(gridLayout);
		
		// Create editor body composite.
		Composite body = new Composite(container, SWT.NULL);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		body.setLayoutData(gridData);
		// Two columns: the title label and field share a row, while the text group and the
		// organization chooser each span both columns.
		gridLayout = new GridLayout(2, false);
		gridLayout.verticalSpacing = 9;
		body.setLayout(gridLayout);

		// Create title label.
		Label label = new Label(body, SWT.NULL);
		label.setText("Title:");
		
		// Create title text.
		titleText = new Text(body, SWT.SINGLE | SWT.BORDER);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		titleText.setLayoutData(gridData);
		titleText.addModifyListener(new ModifyListener() {
			public final void modifyText(ModifyEvent event) {
				validatePage();
			}
		});

		// Create body text.
		Group bodyGroup = new Group(body, SWT.NULL);
		gridData = new GridData(GridData.FILL_BOTH);
		gridData.horizontalSpan = 2;
		// The 200 pixel hint gives the editor group a preferred height, while FILL_BOTH and the
		// excess vertical space let it grow with the dialog.
		gridData.heightHint = 200;
		gridData.grabExcessVerticalSpace = true;
		bodyGroup.setLayoutData(gridData);
		bodyGroup.setText("Text");
		FillLayout fillLayout = new FillLayout(SWT.HORIZONTAL);
		bodyGroup.setLayout(fillLayout);
		
		htmlEditor = new StyledEditorPanel(bodyGroup);
		htmlEditor.getEditor().addModifyListener(new ModifyListener() {
			public final void modifyText(ModifyEvent event) {
				validatePage();
			}
		});

		// Create organization selector.
		if (createItem && !ManifestController.getInstance().getManifest().getOrganizations().getOrganizations().isEmpty()) {
			orgSelector = new OrganizationChooser(body);
			GridData g = new GridData(GridData.FILL_HORIZONTAL);
			g.horizontalSpan = 2;
			orgSelector.setLayoutData(g);
		}

		// Fill fields of existing content.
		if (content != null) {
			titleText.setText(content.getTitle());
			HtmlConverter converter = new HtmlConverter();
			// The stored HTML is turned back into styled editor text; validatePage then sets
			// completeness from the loaded values, so a prefilled page with both fields can finish
			// at once.
			converter.fromHtml(content.getHtml(), htmlEditor.getEditor(), 
					htmlEditor.getController());
			validatePage();
		} else {
			// Incomplete at first.
			setPageComplete(false);
		}

		// Set main control.
		setControl(container);
	}
	
	/**
	 * @see WizardPage#dispose()
	 */
	public final void dispose() {
		htmlEditor.dispose();
		super.dispose();
	}

	/**
	 * Validates the page.
	 */
	protected final void validatePage() {
		// Validate title.
		String title = titleText.getText();
		// Trimming means whitespace alone, such as "  ", counts as missing.
		if (title.trim().length() == 0) {
			setErrorMessage("The title must be specified.");
			setPageComplete(false);
			return;
		}
		
		// Validate body.
		String text = htmlEditor.getEditor().getText();
		// The check uses the editor's plain text, so content with no visible characters fails even
		// if it carries styling.
		if (text.trim().length() == 0) {
			setErrorMessage("The text must be specified.");
			setPageComplete(false);
			return;
		}
		
		// Clearing the message removes one left by an earlier failed check.
		setErrorMessage(null);
		setPageComplete(true);
	}
}

/*
 * Wizard page that collects a manifest name and an existing directory. createControl builds two
 * text fields and a Browse button. Every edit, including one made through Browse, runs
 * validatePage, which marks the page complete only when both fields are non-blank and the
 * directory exists. The getters read the text fields directly, so they can be called only after
 * createControl has run.
 */
package com.melsavel.ui.wizards.manifest;

import com.melsavel.ui.Messages;
import com.melsavel.util.IdUtil;

import java.io.File;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

final class NewManifestPage extends WizardPage {
	
	private Text nameText;
	private Text directoryText;
	
	private Button browseButton;

	public NewManifestPage() {
		super("NewManifestWizardPage");
		setTitle(Messages.manifest);
		setDescription("This wizard creates a Manifest.\nSelect it's name and directory in which to create it.");
	}
	
	///////////////////////////////////////////////////////////////////////////
	// Public Methods
	///////////////////////////////////////////////////////////////////////////
	
	public final String getId() {
		// Returns the same value as getSafeName: the raw name text passed through
		// IdUtil.toValidId.
		return IdUtil.toValidId(nameText.getText());
	}
	
	public final String getDirectory() {
		return directoryText.getText();
	}
	
	public final String getSafeName() {
		return IdUtil.toValidId(getManifestName());
	}
	
	public final String getManifestName() {
		return nameText.getText();
	}
	
	///////////////////////////////////////////////////////////////////////////
	// WizardPage implementation
	///////////////////////////////////////////////////////////////////////////

	public final void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		container.setLayout(layout);
		
		Composite fieldContainer = new Composite(container, SWT.NULL);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		fieldContainer.setLayoutData(gd);
		// Each row has three columns: a label, a text field, and a third cell that the Browse
		// button fills in the directory row.
		layout = new GridLayout(3, false);
		layout.verticalSpacing = 9;
		fieldContainer.setLayout(layout);
		
		new Label(fieldContainer, SWT.NULL).setText("Name:");
		
		nameText = new Text(fieldContainer, SWT.BORDER | SWT.SINGLE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		nameText.setLayoutData(gd);
		nameText.addModifyListener(new ModifyListener() {
			public final void modifyText(ModifyEvent e) {
				validatePage();
			}
		});
		
		// Empty filler for the third column of the name row, so that the Directory label starts a
		// new row.
		new Label(fieldContainer, SWT.NULL);
		
		new Label(fieldContainer, SWT.NULL).setText("Directory:");

		directoryText = new Text(fieldContainer, SWT.BORDER | SWT.SINGLE);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		directoryText.setLayoutData(gd);
		directoryText.addModifyListener(new ModifyListener() {
			public final void modifyText(ModifyEvent e) {
				validatePage();
			}
		});
		

		
		
		
		browseButton = new Button(fieldContainer, SWT.PUSH);
		browseButton.setText("Browse...");
		browseButton.addSelectionListener(new SelectionAdapter() {
			public final void widgetSelected(SelectionEvent e) {
				DirectoryDialog dialog;
				
				(dialog = new DirectoryDialog(getShell())).
					setMessage(NLS.bind(Messages.select_the_directory_where_the_0_file_will_be_created, "imsmanifest.xml")); //$NON-NLS-1$				
				
				final String dirname;
				// DirectoryDialog.open returns null when cancelled, which leaves the field
				// untouched. Setting the text fires the modify listener, so the page is
				// revalidated.
				if ((dirname = dialog.open()) != null)
					directoryText.setText(dirname);
				
			}
		});

		// Finish stays disabled until the first edit triggers validatePage, because the empty
		// fields would fail it anyway.
		setPageComplete(false);
		setControl(container);
	}

	protected final void validatePage() {
	
		String name;
		// Whitespace-only input is rejected, but the getters return the untrimmed text. The checks
		// run in order and stop at the first failure, so only one error message shows at a time.
		if ((name = nameText.getText()).trim().length() == 0) {
			setErrorMessage("The manifest name must be specified.");
			setPageComplete(false);
			return;
		}
		
		String dir;
		if ((dir = directoryText.getText()).trim().length() == 0) {
			setErrorMessage("The directory must be specified.");
			setPageComplete(false);
			return;
		}
		
		// The untrimmed text is used here. A path that exists but names a file also fails this
		// check.
		if (!new File(dir).isDirectory()) {
			setErrorMessage("The directory does not exists.");
			setPageComplete(false);
			return;
		}
	
		setErrorMessage(null);
		setPageComplete(true);
	}
}

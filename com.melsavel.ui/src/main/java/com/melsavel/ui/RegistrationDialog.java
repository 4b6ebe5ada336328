package com.melsavel.ui;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog for entering the registration. A registration with a valid
 * serial key is handed out by show() as a SettingsException.
 */
public final class RegistrationDialog extends Dialog {

  /**
   * A null record becomes an empty SettingsRecord, so createDialogArea can read its fields.
   */
  public RegistrationDialog (Display display, SettingsRecord record) {
    super (display.getActiveShell());
    this.record = record != null ? record : new SettingsRecord();
    // Builds the shell and widgets at once, so getMessageLabel returns a live label even before
    // show() is called.
    create();
  }

  /**
   * Opens the dialog and throws SettingsException with the new
   * registration if one was accepted; returns if cancelled.
   */
  public void show() throws SettingsException {
    // A Dialog blocks in open() until it closes; accepted is set only by a valid OK, so cancelling
    // leaves it null and show() returns normally.
    open();
    if (accepted != null)
      throw new SettingsException (accepted);
  }

  public Label getMessageLabel() {
    return messageLabel;
  }

  protected void configureShell (Shell shell) {
    super.configureShell (shell);
    shell.setText ("Registration");
  }

  protected Control createDialogArea (Composite parent) {
    Composite area = (Composite) super.createDialogArea (parent);
    area.setLayout (new GridLayout (2, false));
    messageLabel = new Label (area, SWT.WRAP);
    GridData data = new GridData (SWT.FILL, SWT.TOP, true, false, 2, 1);
    // Room for about 60 characters on two lines, so the wrapped error text fits without resizing
    // the dialog.
    data.widthHint = convertWidthInCharsToPixels (60);
    data.heightHint = convertHeightInCharsToPixels (2);
    messageLabel.setLayoutData (data);
    messageLabel.setText ("Enter your registration information.");
    nameText = createField (area, "Name:", record.name);
    companyText = createField (area, "Company:", record.company);
    emailText = createField (area, "Email:", record.email);
    serialText = createField (area, "Serial number:", record.serial);
    return area;
  }

  private static Text createField (Composite parent, String label, String value) {
    new Label (parent, SWT.NONE).setText (label);
    Text text = new Text (parent, SWT.SINGLE | SWT.BORDER);
    text.setLayoutData (new GridData (SWT.FILL, SWT.CENTER, true, false));
    // SWT Text.setText rejects null, so every record field shown here must be non-null.
    text.setText (value);
    return text;
  }

  protected void okPressed() {
    SettingsRecord entered = new SettingsRecord();
    entered.name = nameText.getText();
    entered.company = companyText.getText();
    entered.email = emailText.getText();
    entered.serial = serialText.getText();
    try {
      // On an invalid serial the method returns before super.okPressed(), so the dialog stays open
      // and accepted keeps its old value.
      entered.seats = SerialKeyValidator.validateSerial (entered.serial,
          entered.name, entered.company, entered.email);
    }
    catch (InvalidSerialException e) {
      messageLabel.setText ("The serial number is not valid for this name, company and email.");
      serialText.setFocus();
      return;
    }
    // Set before the dialog closes, so show() sees it as soon as open() returns.
    accepted = entered;
    super.okPressed();
  }

  private final SettingsRecord record;
  private SettingsRecord accepted;
  private Label messageLabel;
  private Text nameText;
  private Text companyText;
  private Text emailText;
  private Text serialText;
}

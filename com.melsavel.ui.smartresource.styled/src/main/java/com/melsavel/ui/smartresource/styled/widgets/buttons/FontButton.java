/*
 * Push button that picks a font through the system font dialog, seeded with the style state's
 * current font when there is one. A chosen FontData is turned into a Font by the controller's font
 * cache, applied as the fourth applyStyle argument, and stored in the style state, where the
 * bullet button also reads it.
 */
package com.melsavel.ui.smartresource.styled.widgets.buttons;

import com.melsavel.ui.smartresource.styled.widgets.StyledTextController;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.FontDialog;

public final class FontButton
{
  private Button button;

  public FontButton(final StyledTextController controller, final Composite parent)
  {
    button = new Button(parent, SWT.PUSH);
    button.addSelectionListener(new SelectionAdapter() {
      public final void widgetSelected(SelectionEvent e)
      {
        FontDialog fontDialog = new FontDialog(controller.getStyledText().getShell());
        if (controller.getStyleState().font != null)
          fontDialog.setFontList(controller.getStyleState().font.getFontData());
        FontData fontData = fontDialog.open();
        // Null means the dialog was cancelled and the font is left unchanged.
        if (fontData != null) {
          Font font = controller.getFontCache().getFontFromData(fontData);
          controller.applyStyle(SWT.NORMAL, null, null, font, SWT.NORMAL, SWT.NORMAL);
          controller.getStyleState().font = font;
        }

        controller.getStyledText().setFocus();
      }
    });
  }

  public final Button getButton()
  {
    return button;
  }
}

/*
 * Push button that picks a text color through the system color dialog, either the foreground or
 * the background depending on the constructor flag. The dialog opens on the color already recorded
 * in the style state; a chosen color is taken from the controller's color cache, applied to the
 * text and recorded in the style state.
 */
package com.melsavel.ui.smartresource.styled.widgets.buttons;

import com.melsavel.ui.smartresource.styled.widgets.StyledTextController;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.ColorDialog;
import org.eclipse.swt.widgets.Composite;

public final class ColorButton
{
  private Button button;

  public ColorButton(final StyledTextController controller, final Composite parent, final boolean foreground)
  {
    button = new Button(parent, SWT.PUSH);
    button.addSelectionListener(new SelectionAdapter() {
      public final void widgetSelected(SelectionEvent e)
      {
        ColorDialog colorDialog = new ColorDialog(controller.getStyledText().getShell());
        if (foreground) {
          if (controller.getStyleState().foreground != null) colorDialog.setRGB(controller.getStyleState().foreground.getRGB());
        } else {
          if (controller.getStyleState().background != null) colorDialog.setRGB(controller.getStyleState().background.getRGB());
        }

        RGB rgb = colorDialog.open();
        // Null means the dialog was cancelled; nothing is applied, but focus still returns to the
        // editor.
        if (rgb != null) {
          Color color = controller.getColorCache().getColor(rgb);
          if (foreground) {
            // The second applyStyle argument carries the background and the third the foreground,
            // as the other branch shows.
            controller.applyStyle(SWT.NORMAL, null, color, null, SWT.NORMAL, SWT.NORMAL);
            controller.getStyleState().foreground = color;
          } else {
            controller.applyStyle(SWT.NORMAL, color, null, null, SWT.NORMAL, SWT.NORMAL);
            controller.getStyleState().background = color;
          }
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

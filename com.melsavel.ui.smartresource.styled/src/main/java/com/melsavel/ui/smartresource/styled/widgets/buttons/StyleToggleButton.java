/*
 * Toggle button for one font style bit such as SWT.BOLD or SWT.ITALIC. Pressing applies the bit to
 * the text and sets it in the shared style state; releasing passes the negated bit to applyStyle
 * and clears it from the state. Its listener side mirrors the state's bit.
 */
package com.melsavel.ui.smartresource.styled.widgets.buttons;

import com.melsavel.ui.smartresource.styled.widgets.StyleEvent;
import com.melsavel.ui.smartresource.styled.widgets.StyleListener;
import com.melsavel.ui.smartresource.styled.widgets.StyledTextController;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public final class StyleToggleButton implements StyleListener
{
  private Button button;
  private int style;

  public StyleToggleButton(final StyledTextController controller, Composite parent, final int style)
  {
    button = new Button(parent, SWT.TOGGLE);
    button.addSelectionListener(new SelectionAdapter() {
      public final void widgetSelected(SelectionEvent e)
      {
        if (button.getSelection()) {
          controller.applyStyle(style, null, null, null, SWT.NORMAL, SWT.NORMAL);
          controller.getStyleState().fontStyle |= style;
        } else {
          controller.applyStyle(-style, null, null, null, SWT.NORMAL, SWT.NORMAL);
          // Example: with bold and italic set the mask is 3; clearing italic (2) gives 3 & ~2 = 1,
          // bold only.
          controller.getStyleState().fontStyle &= ~style;
        }
        controller.getStyledText().setFocus();
      }
    });

    this.style = style;
    controller.addListener(this);
  }

  public final Button getButton()
  {
    return button;
  }

  public final void onStyleChanged(StyleEvent event)
  {
    StyledTextController controller = (StyledTextController)event.getSource();
    // Pressed exactly when the style bit is set in the state.
    button.setSelection((controller.getStyleState().fontStyle & style) > 0);
  }

  public final void onNewLine(StyleEvent event)
  {

  }
}

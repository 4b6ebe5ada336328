/*
 * Toggle button for underline. The fifth applyStyle argument carries the underline request: SWT.ON
 * when pressed, -1 when released; the shared style state's underline flag is updated to match, and
 * on each style change the button's pressed state is copied from that flag.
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

public final class UnderlineButton implements StyleListener
{
  private Button button;

  public UnderlineButton(final StyledTextController controller, Composite parent)
  {
    button = new Button(parent, SWT.TOGGLE);
    button.addSelectionListener(new SelectionAdapter() {
      public final void widgetSelected(SelectionEvent e)
      {
        if (button.getSelection()) {
          controller.applyStyle(SWT.NORMAL, null, null, null, SWT.ON, SWT.NORMAL);
          controller.getStyleState().underline = true;
        } else {
          // Released: -1 goes in the underline argument, and the flag is cleared so listeners and
          // later presses see underline off.
          controller.applyStyle(SWT.NORMAL, null, null, null, -1, SWT.NORMAL);
          controller.getStyleState().underline = false;
        }
        controller.getStyledText().setFocus();
      }
    });

    controller.addListener(this);
  }

  public final Button getButton()
  {
    return button;
  }

  public final void onStyleChanged(StyleEvent event)
  {
    StyledTextController controller = (StyledTextController)event.getSource();
    // Keeps the button in step with the flag after any change fired through the controller.
    button.setSelection(controller.getStyleState().underline);
  }

  public final void onNewLine(StyleEvent event)
  {

  }
}

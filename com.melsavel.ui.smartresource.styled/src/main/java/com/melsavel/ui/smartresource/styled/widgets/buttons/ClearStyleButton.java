/*
 * Push button that removes formatting: it resets the controller's shared style state, then writes
 * a blank StyleRange over the selected text and notifies listeners so the toggle buttons show the
 * reset state.
 */
package com.melsavel.ui.smartresource.styled.widgets.buttons;

import com.melsavel.ui.smartresource.styled.widgets.StyleState;
import com.melsavel.ui.smartresource.styled.widgets.StyledTextController;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public final class ClearStyleButton
{
  private Button button;

  public ClearStyleButton(final StyledTextController controller, Composite parent)
  {
    button = new Button(parent, SWT.PUSH);
    button.addSelectionListener(new SelectionAdapter() {
      public final void widgetSelected(SelectionEvent e)
      {
        StyledText styledText = controller.getStyledText();
        StyleState styleState = controller.getStyleState();
        // Reset before firing the change so listeners read the reset values.
        styleState.reset();

        Point selectedRange = styledText.getSelectionRange();
        // A new StyleRange has no font or colors and a normal font style, so setting it over the
        // selection replaces the styles there.
        StyleRange range = new StyleRange();
        range.start = selectedRange.x;
        range.length = selectedRange.y;
        styledText.setStyleRange(range);
        controller.fireStyleChanged();

        styledText.setFocus();
      }
    });
  }

  public final Button getButton()
  {
    return button;
  }
}

/*
 * Toggle button that applies one alignment (left, center or right) to every line the selection
 * touches, then notifies the controller so all style listeners refresh. As a listener itself, it
 * shows as pressed and disabled when each selected line already has its alignment, so the current
 * choice cannot be toggled off; another alignment button is used to change it.
 */
package com.melsavel.ui.smartresource.styled.widgets.buttons;

import com.melsavel.ui.smartresource.styled.widgets.AlignmentListener;
import com.melsavel.ui.smartresource.styled.widgets.StyleEvent;
import com.melsavel.ui.smartresource.styled.widgets.StyleListener;
import com.melsavel.ui.smartresource.styled.widgets.StyledTextController;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public final class AlignButton implements StyleListener
{
  private Button button;
  private int alignment;

  public AlignButton(final StyledTextController controller, Composite parent, final int alignment)
  {
    button = new Button(parent, SWT.TOGGLE);
    button.addSelectionListener(new SelectionAdapter() {
      public final void widgetSelected(SelectionEvent e)
      {
        StyledText styledText = controller.getStyledText();
        Point selectedRange = styledText.getSelectionRange();

        int firstLine = styledText.getLineAtOffset(selectedRange.x);
        int lastLine = styledText.getLineAtOffset(selectedRange.x + selectedRange.y);

        styledText.setLineAlignment(firstLine, lastLine - firstLine + 1, alignment);
        controller.fireStyleChanged();

        styledText.setFocus();
      }
    });

    this.alignment = alignment;
    controller.addListener(this);
    controller.addListener(AlignmentListener.getInstance());
  }

  public final Button getButton()
  {
    return button;
  }

  public final void onStyleChanged(StyleEvent event)
  {
    StyledTextController controller = (StyledTextController)event.getSource();
    StyledText styledText = controller.getStyledText();
    Point selectedRange = styledText.getSelectionRange();

    int firstLine = styledText.getLineAtOffset(selectedRange.x);
    int lastLine = styledText.getLineAtOffset(selectedRange.x + selectedRange.y);

    for (int lineIndex = firstLine; lineIndex <= lastLine; lineIndex ++) {
      int align = styledText.getLineAlignment(lineIndex);
      // Any line with a different alignment leaves the button unpressed and clickable.
      if (align != alignment) {
        button.setSelection(false);
        button.setEnabled(true);
        return;
      }
    }

    // all the alignment is current alignment
    button.setSelection(true);
    // disable it
    button.setEnabled(false);
  }

  public final void onNewLine(StyleEvent event)
  {

  }
}

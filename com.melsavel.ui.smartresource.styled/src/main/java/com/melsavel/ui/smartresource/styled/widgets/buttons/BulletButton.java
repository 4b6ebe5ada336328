/*
 * Toggle button that adds or removes one bullet type on every line the selection touches. When
 * pressed it builds a Bullet drawn in the style state's font and widened from that font's average
 * character width; when released it passes null, which removes bullets from those lines. Its
 * listener side shows the button pressed only while every selected line carries a bullet of this
 * type.
 */
package com.melsavel.ui.smartresource.styled.widgets.buttons;

import com.melsavel.ui.smartresource.styled.widgets.BulletListener;
import com.melsavel.ui.smartresource.styled.widgets.StyleEvent;
import com.melsavel.ui.smartresource.styled.widgets.StyleListener;
import com.melsavel.ui.smartresource.styled.widgets.StyledTextController;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.Bullet;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.GlyphMetrics;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public final class BulletButton implements StyleListener
{
  private int bulletType;
  private Button button;

  public BulletButton(final StyledTextController controller, Composite parent, final int bulletType, final String text)
  {
    button = new Button(parent, SWT.TOGGLE);
    button.addSelectionListener(new SelectionAdapter() {
      public final void widgetSelected(SelectionEvent e)
      {
        StyledText styledText = controller.getStyledText();
        // Sets the whole editor's font to the style state's font; the GC created below starts with
        // the control's font, so the width measured there comes from this font.
        styledText.setFont(controller.getStyleState().font);
        Point selectedRange = styledText.getSelectionRange();

        int firstLine = styledText.getLineAtOffset(selectedRange.x);
        int lastLine = styledText.getLineAtOffset(selectedRange.x + selectedRange.y);

        // Stays null when the button was just released, so the setLineBullet call after this block
        // removes bullets from the lines.
        Bullet bullet = null;
        if (button.getSelection()) {
          GC gc = new GC(styledText);
          int width = gc.getFontMetrics().getAverageCharWidth();
          gc.dispose();

          // styleRange is used to define the style (font) of bullet
          StyleRange styleRange = new StyleRange();
          styleRange.font = controller.getStyleState().font;
          // increase the width such that the bullet text has spaces around it
          styleRange.metrics = new GlyphMetrics(0, 0, 4 * width);

          bullet = new Bullet(bulletType, styleRange);
          bullet.text = text;

          // clear the existing bullet first, we can not apply two types of bullets
          styledText.setLineBullet(firstLine, lastLine - firstLine + 1, null);
        }

        styledText.setLineBullet(firstLine, lastLine - firstLine + 1, bullet);
        controller.fireStyleChanged();

        styledText.setFocus();
      }
    });

    this.bulletType = bulletType;
    controller.addListener(this);
    controller.addListener(BulletListener.getInstance());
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

    // A line with no bullet or with a different type leaves the button unpressed; unlike the align
    // buttons it stays enabled so the bullet can be removed.
    for (int lineIndex = firstLine; lineIndex <= lastLine; lineIndex ++) {
      Bullet bullet = styledText.getLineBullet(lineIndex);
      if (bullet == null || bullet.type != bulletType) {
        button.setSelection(false);
        return;
      }
    }

    // all selected lines carry this bullet type
    button.setSelection(true);
  }

  public final void onNewLine(StyleEvent event)
  {

  }
}

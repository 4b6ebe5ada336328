/*
 * Builds a formatting panel: a 15-column grid composite whose first row holds eleven toolbar
 * buttons and whose next row holds a StyledText editor spanning all columns. Every button receives
 * the same StyledTextController, which carries the editor, the shared style state and the listener
 * list the buttons use to stay in sync. The controller only gets the editor at the end of the
 * constructor, after all buttons exist; the buttons read it back from the controller when they are
 * clicked or notified. Icons are loaded as SWT images in the constructor and must be released
 * through dispose().
 */
package com.melsavel.ui.smartresource.styled.widgets;

import com.melsavel.ui.smartresource.styled.StyledSmartResourcePlugin;
import com.melsavel.ui.smartresource.styled.widgets.buttons.AlignButton;
import com.melsavel.ui.smartresource.styled.widgets.buttons.BulletButton;
import com.melsavel.ui.smartresource.styled.widgets.buttons.ClearStyleButton;
import com.melsavel.ui.smartresource.styled.widgets.buttons.ColorButton;
import com.melsavel.ui.smartresource.styled.widgets.buttons.FontButton;
import com.melsavel.ui.smartresource.styled.widgets.buttons.StyleToggleButton;
import com.melsavel.ui.smartresource.styled.widgets.buttons.UnderlineButton;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ST;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public final class StyledEditorPanel
{
  /**
   * Grid composite holding both the button row and the editor; it belongs to the caller's parent,
   * so it and its children go away when that parent is disposed.
   */
  private Composite toolbar;
  private StyledText editor;
  /**
   * Shared by every button and handed out by getController(); it is the link between the buttons
   * and the editor.
   */
  private StyledTextController controller;

  /**
   * Each icon is an operating system resource created in the constructor and freed only by
   * dispose().
   */
  private Image boldIcon;
  private Image italicIcon;
  private Image underlineIcon;
  private Image foregroundIcon;
  private Image backgroundIcon;
  private Image alignLeftIcon;
  private Image alignCenterIcon;
  private Image alignRightIcon;
  private Image bulletIcon;
  private Image fontIcon;
  private Image clearStyleIcon;

  public StyledEditorPanel(Composite parent)
  {
    toolbar = new Composite(parent, SWT.NONE);
    // Fifteen columns, not forced to equal width. The eleven buttons fill columns 0 to 10; the
    // editor asks for a span of 15, which does not fit in the four columns left, so GridLayout
    // moves it to a row of its own.
    toolbar.setLayout(new GridLayout(15, false));
    controller = new StyledTextController();

    boldIcon = StyledSmartResourcePlugin.getImageDescriptor("icons/bold_16.png").createImage();
    italicIcon = StyledSmartResourcePlugin.getImageDescriptor("icons/italic_16.png").createImage();
    underlineIcon = StyledSmartResourcePlugin.getImageDescriptor("icons/underline_16.png").createImage();
    foregroundIcon = StyledSmartResourcePlugin.getImageDescriptor("icons/foreground.gif").createImage();
    backgroundIcon = StyledSmartResourcePlugin.getImageDescriptor("icons/background.gif").createImage();
    alignLeftIcon = StyledSmartResourcePlugin.getImageDescriptor("icons/align_left_16.png").createImage();
    alignCenterIcon = StyledSmartResourcePlugin.getImageDescriptor("icons/align_center_16.png").createImage();
    alignRightIcon = StyledSmartResourcePlugin.getImageDescriptor("icons/align_right_16.png").createImage();
    clearStyleIcon = StyledSmartResourcePlugin.getImageDescriptor("icons/clear_style.gif").createImage();
    bulletIcon = StyledSmartResourcePlugin.getImageDescriptor("icons/bullets_16.png").createImage();
    fontIcon = StyledSmartResourcePlugin.getImageDescriptor("icons/font_16.png").createImage();

    GridData gd = new GridData(GridData.FILL_VERTICAL);

    StyleToggleButton boldButton = new StyleToggleButton(controller, toolbar, SWT.BOLD);
    boldButton.getButton().setImage(boldIcon);

    StyleToggleButton italicButton = new StyleToggleButton(controller, toolbar, SWT.ITALIC);
    italicButton.getButton().setImage(italicIcon);

    UnderlineButton underlineButton = new UnderlineButton(controller, toolbar);
    underlineButton.getButton().setImage(underlineIcon);

    FontButton fontButton = new FontButton(controller, toolbar);
    fontButton.getButton().setImage(fontIcon);

    ColorButton foregroundButton = new ColorButton(controller, toolbar, true);
    foregroundButton.getButton().setImage(foregroundIcon);

    ColorButton backgroundButton = new ColorButton(controller, toolbar, false);
    backgroundButton.getButton().setImage(backgroundIcon);

    AlignButton leftButton = new AlignButton(controller, toolbar, SWT.LEFT);
    leftButton.getButton().setImage(alignLeftIcon);

    AlignButton centerButton = new AlignButton(controller, toolbar, SWT.CENTER);
    centerButton.getButton().setImage(alignCenterIcon);

    AlignButton rightButton = new AlignButton(controller, toolbar, SWT.RIGHT);
    rightButton.getButton().setImage(alignRightIcon);

    BulletButton bulletDotButton = new BulletButton(controller, toolbar, ST.BULLET_DOT, "");
    bulletDotButton.getButton().setImage(bulletIcon);

    ClearStyleButton clearStyleButton = new ClearStyleButton(controller, toolbar);
    clearStyleButton.getButton().setImage(clearStyleIcon);

    editor = new StyledText(toolbar, SWT.BORDER | SWT.WRAP | SWT.V_SCROLL);
    gd = new GridData(GridData.FILL_BOTH);
    gd.horizontalSpan = 15;
    gd.heightHint = 200;
    // make sure we grab space left in the shell
    gd.grabExcessVerticalSpace = true;
    editor.setLayoutData(gd);
    // The buttons' handlers call controller.getStyledText() at event time, so setting it here,
    // before the panel can be used, is early enough.
    controller.setStyledText(editor);
  }

  public final StyledText getEditor()
  {
    return editor;
  }

  public final StyledTextController getController()
  {
    return controller;
  }

  /**
   * Clears the controller's caches and frees the eleven icon images. The buttons still hold these
   * images, so call this while the panel is being torn down, not while it stays visible.
   */
  public final void dispose()
  {
    controller.clearCaches();
    boldIcon.dispose();
    italicIcon.dispose();
    underlineIcon.dispose();
    foregroundIcon.dispose();
    backgroundIcon.dispose();
    alignLeftIcon.dispose();
    alignCenterIcon.dispose();
    alignRightIcon.dispose();
    clearStyleIcon.dispose();
    bulletIcon.dispose();
    fontIcon.dispose();
  }
}

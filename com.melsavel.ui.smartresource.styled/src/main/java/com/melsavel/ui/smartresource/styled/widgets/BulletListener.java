/*
 * Singleton StyleListener that continues a bulleted list after Enter by giving the next line the
 * bullet of the line holding the character before the caret.
 */
package com.melsavel.ui.smartresource.styled.widgets;

import org.eclipse.swt.custom.Bullet;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Point;

public final class BulletListener implements StyleListener
{
	private static BulletListener instance = new BulletListener();

	private BulletListener()
	{
		super();
	}

	public static BulletListener getInstance()
	{
		return instance;
	}

	public void onStyleChanged(StyleEvent event)
	{

	}

	public void onNewLine(StyleEvent event)
	{
		StyledTextController controller = (StyledTextController)event.getSource();
		StyledText styledText = controller.getStyledText();
		Point sel = styledText.getSelectionRange();
		int lineNumber = styledText.getLineAtOffset(sel.x - 1);
		Bullet b = null;
		// A line without a bullet leaves the next line untouched; the redraw runs either way so a
		// bullet change becomes visible.
		if((b = styledText.getLineBullet(lineNumber)) != null)
		{

			styledText.setLineBullet(lineNumber+1, 1, b);
		}
		styledText.redraw();

	}

}

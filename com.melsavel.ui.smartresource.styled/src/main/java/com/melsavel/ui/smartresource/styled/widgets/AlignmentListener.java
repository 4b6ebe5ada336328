/*
 * Singleton StyleListener that carries a line's alignment onto the following line when the
 * controller reports a new line; style changes are ignored.
 */
package com.melsavel.ui.smartresource.styled.widgets;

import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Point;

public final class AlignmentListener implements StyleListener
{
	private static AlignmentListener instance=  new AlignmentListener();

	private AlignmentListener()
	{
		super();
	}
	public static AlignmentListener getInstance()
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
		// Takes the line holding the character just before the caret and copies its alignment to
		// the next line only, a count of one.
		int lineNumber = styledText.getLineAtOffset(sel.x - 1);
		
		int alignment = styledText.getLineAlignment(lineNumber);
				
		styledText.setLineAlignment(lineNumber+1, 1, alignment);
		
	}




}

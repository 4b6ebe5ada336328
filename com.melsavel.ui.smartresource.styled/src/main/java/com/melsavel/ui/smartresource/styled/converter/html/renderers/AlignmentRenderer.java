/*
 * Emits HTML div wrappers for centred and right-aligned runs of StyledText lines, called once
 * before and once after each line. A div opens when a line's alignment differs from the line above
 * and closes when it differs from the line below, so consecutive lines with the same alignment
 * share one div.
 */
package com.melsavel.ui.smartresource.styled.converter.html.renderers;

import com.melsavel.ui.smartresource.styled.converter.html.LineRenderer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;

public final class AlignmentRenderer implements LineRenderer {
	
	
	public void appendLineOpen(StringBuilder html, StyledText styledText, int lineIndex) {
		int last = 0;
		int current = -1;
		
		if(lineIndex != 0)
		{
			last = styledText.getLineAlignment(lineIndex - 1);
		}
		
		if(( current = styledText.getLineAlignment(lineIndex)) != last)
		{
			if((current & SWT.CENTER) > 0)
			{
				html.append("<div style=\"text-align:center\">");
			}
			else if((current & SWT.RIGHT) > 0)
			{
				html.append("<div style=\"text-align:right\">");
			}
		}
	}

	
	public boolean appendLineClose(StringBuilder html, StyledText styledText,
			int lineIndex, int lineCount)
	{
		
		int current = -1;
		int next = -1;
		
		//this is last line so just close everything
		if(lineIndex == lineCount - 1)
		{
			// With no following line, next is set to -1 so the comparison below sees a change and
			// the last aligned line's div is closed; true is returned only when a closing tag was
			// written.
			next = -1;
		}				
		else
		{
			next = styledText.getLineAlignment(lineIndex + 1);
		}
		
		if(( current = styledText.getLineAlignment(lineIndex)) != next)
		{
			if((current & SWT.CENTER) > 0)
			{
				html.append("</div>");
				return true;
			}
			else if((current & SWT.RIGHT) > 0)
			{
				html.append("</div>");
				return true;
			}
		}
		
		return false;
	}

	

}

/*
 * Mutable holder for the style the controller treats as current at the selection: font style bits,
 * underline, strikeout, colours and font. Its public fields are written by the controller's
 * refresh and read when inserted text is styled.
 */
package com.melsavel.ui.smartresource.styled.widgets;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;

public final class StyleState{
	/**
	 * @uml.property  name="fontStyle"
	 */
	public int fontStyle;
	/**
	 * @uml.property  name="underline"
	 */
	public boolean underline;
	/**
	 * @uml.property  name="strikeout"
	 */
	public boolean strikeout;
	/**
	 * @uml.property  name="foreground"
	 */
	public Color foreground;

	/**
	 * @uml.property  name="background"
	 */
	public Color background;

	/**
	 * @uml.property  name="font"
	 */
	public Font font;

	/**
	 * These defaults match what the controller sets when the selection has no style ranges.
	 */
	public void reset()
	{
		fontStyle = SWT.NORMAL;
		underline = false;
		strikeout = false;
		foreground = null;
		background = null;
		font = null;
	}

	/**
	 * Lists only bold, italic, underline and strikeout; colours and font are left out.
	 */
	public String toString()
	{
		StringBuilder sb = new StringBuilder();

		sb.append("Style[");
		if((fontStyle & SWT.BOLD) > 0)
		{
			sb.append(" bold");
		}
		if((fontStyle & SWT.ITALIC) > 0)
		{
			sb.append(" italic");
		}

		if(underline)
		{
			sb.append(" underline");
		}
		if(strikeout)
		{
			sb.append(" strikeout");
		}
		sb.append(" ]");
		return sb.toString();
	}



}

/*
 * Reports a boundary when the range carries any masked font style bit and the neighbour's masked
 * bits differ, so runs sharing those bits merge into one tag. Example: mask BOLD, current
 * BOLD|ITALIC, neighbour ITALIC gives a boundary; neighbour BOLD does not. The neighbour must be
 * non-null when current has masked bits.
 */
package com.melsavel.ui.smartresource.styled.converter.html.rules;

import org.eclipse.swt.custom.StyleRange;

public final class FontStyleRule extends BaseRule
{

	private int fontStyleMask;
	public FontStyleRule(int fontStyle)
	{
		fontStyleMask = fontStyle;
	}
	protected boolean isBoundary(StyleRange current, StyleRange next) {
		if((current.fontStyle & fontStyleMask) > 0)
		{
			return (current.fontStyle & fontStyleMask) != (next.fontStyle & fontStyleMask);
		}
		return false;
	}

}

/*
 * Wraps a styled range in a span that sets either the text colour or the background colour, the
 * choice being fixed per instance by the constructor flag.
 */
package com.melsavel.ui.smartresource.styled.converter.html.renderers;

import com.melsavel.ui.smartresource.styled.converter.html.HtmlColor;
import com.melsavel.ui.smartresource.styled.converter.html.StyleRenderer;

import org.eclipse.swt.custom.StyleRange;

public final class ColorSpanRenderer implements StyleRenderer
{
	private boolean foreground;
	public ColorSpanRenderer(boolean foreground)
	{
		this.foreground = foreground;
	}
	/* (non-Javadoc)
	 * @see com.melsavel.ui.smartresource.styled.converter.html.StyleRenderer#appendOpen(java.lang.StringBuilder, org.eclipse.swt.custom.StyleRange, org.eclipse.swt.custom.StyleRange)
	 */
	public void appendOpen(StringBuilder html, StyleRange previous,
			StyleRange style)
	{
		html.append("<span style=\"");
		// The chosen colour of the style must be non-null, since getRGB is called on it directly.
		if(foreground)
		{
			html.append("color:");
			html.append(HtmlColor.toHtmlColor(style.foreground.getRGB()));
		}
		else
		{
			html.append("background-color:");
			html.append(HtmlColor.toHtmlColor(style.background.getRGB()));
		}
		html.append("\">");
	}

	/* (non-Javadoc)
	 * @see com.melsavel.ui.smartresource.styled.converter.html.StyleRenderer#appendClose(java.lang.StringBuilder, org.eclipse.swt.custom.StyleRange, org.eclipse.swt.custom.StyleRange)
	 */
	public void appendClose(StringBuilder html,
			StyleRange style, StyleRange next)
	{
		// Neighbouring ranges are ignored; whether to close at all is left to a wrapping rule such
		// as RuleRenderer.
		html.append("</span>");
	}

}

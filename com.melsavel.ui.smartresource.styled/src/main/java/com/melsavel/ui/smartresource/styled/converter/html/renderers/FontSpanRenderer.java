/*
 * Wraps a styled range in a span giving the font size in points and, when known, the font family,
 * both read from the range's font.
 */
package com.melsavel.ui.smartresource.styled.converter.html.renderers;

import com.melsavel.ui.smartresource.styled.converter.html.StyleRenderer;

import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.graphics.FontData;

public final class FontSpanRenderer implements StyleRenderer {

	/* (non-Javadoc)
	 * @see com.melsavel.ui.smartresource.styled.converter.html.StyleRenderer#appendOpen(java.lang.StringBuilder, org.eclipse.swt.custom.StyleRange, org.eclipse.swt.custom.StyleRange)
	 */
	public void appendOpen(StringBuilder html, StyleRange previous, StyleRange style) {
		// Only the first FontData entry is used, so style.font must be non-null and report at
		// least one entry.
		FontData data[] = style.font.getFontData();
		
		html.append("<span style=\"");
		html.append("font-size:");
		html.append(data[0].height);
		html.append("pt;");
		// A null or empty name leaves out font-family, and only the size is written.
		if(data[0].getName() != null && data[0].getName().length() > 0)
		{
			html.append("font-family:");
			html.append(data[0].getName());
		}
		html.append("\">");
	}
	/* (non-Javadoc)
	 * @see com.melsavel.ui.smartresource.styled.converter.html.StyleRenderer#appendClose(java.lang.StringBuilder, org.eclipse.swt.custom.StyleRange, org.eclipse.swt.custom.StyleRange)
	 */
	public void appendClose(StringBuilder html, StyleRange style,
							StyleRange next) {
		html.append("</span>");

	}
	
}

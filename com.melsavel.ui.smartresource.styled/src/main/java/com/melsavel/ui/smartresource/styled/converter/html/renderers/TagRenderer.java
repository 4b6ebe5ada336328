/*
 * Writes a plain HTML element pair around a styled range using the tag name given at construction;
 * a name of em yields an opening em tag and a closing em tag.
 */
package com.melsavel.ui.smartresource.styled.converter.html.renderers;

import com.melsavel.ui.smartresource.styled.converter.html.StyleRenderer;

import org.eclipse.swt.custom.StyleRange;

public final class TagRenderer implements StyleRenderer {

	/**
	 * Inserted verbatim between the angle brackets for both tags, so it must be a bare element
	 * name.
	 */
	private String tagName;
	
	public TagRenderer(String tag)
	{
		tagName = tag;
	}
	
	/* (non-Javadoc)
	 * @see com.melsavel.ui.smartresource.styled.converter.html.StyleRenderer#appendOpen(java.lang.StringBuilder, org.eclipse.swt.custom.StyleRange, org.eclipse.swt.custom.StyleRange)
	 */
	public void appendOpen(StringBuilder html, StyleRange previous,
			StyleRange style) {
		// Surrounding ranges are ignored; when to write the tags is decided by the caller, for
		// instance a RuleRenderer.
		html.append("<");
		html.append(tagName);
		html.append(">");
	}

	/* (non-Javadoc)
	 * @see com.melsavel.ui.smartresource.styled.converter.html.StyleRenderer#appendClose(java.lang.StringBuilder, org.eclipse.swt.custom.StyleRange, org.eclipse.swt.custom.StyleRange)
	 */
	public void appendClose(StringBuilder html, StyleRange style,
			StyleRange next) {
		html.append("</");
		html.append(tagName);
		html.append(">");

	}

}

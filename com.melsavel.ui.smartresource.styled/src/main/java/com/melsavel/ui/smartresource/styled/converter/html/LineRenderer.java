package com.melsavel.ui.smartresource.styled.converter.html;

import org.eclipse.swt.custom.StyledText;

/**
 * Writes the block tags that a line of the styled text opens and closes.
 */
public interface LineRenderer {

	/**
	 * Writes any block tag that starts at this zero-based line, before the line's text.
	 */
	void appendLineOpen(StringBuilder html, StyledText styledText, int lineIndex);

	/**
	 * Returns whether it wrote a tag that ends the line, so that no line break is needed.
	 */
	boolean appendLineClose(StringBuilder html, StyledText styledText, int lineIndex, int lineCount);
}

package com.melsavel.ui.smartresource.styled.converter.html;

import org.eclipse.swt.custom.StyleRange;

/**
 * Writes the tags of a style around a run of text: it opens them after the previous run and
 * closes them before the next one.
 */
public interface StyleRenderer {

	/**
	 * previous is the run before style. At the start of a line, or after a forced close, it is an
	 * unstyled range.
	 */
	void appendOpen(StringBuilder html, StyleRange previous, StyleRange style);

	/**
	 * next is the run after style. At the end of a line, or when a close is forced, it is an
	 * unstyled range.
	 */
	void appendClose(StringBuilder html, StyleRange style, StyleRange next);
}

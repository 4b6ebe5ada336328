package com.melsavel.ui.smartresource.styled.converter.html;

import org.eclipse.swt.custom.StyleRange;

/**
 * Decides where the tag of a style opens and closes between two runs of text.
 */
public interface StyleRule {

	/**
	 * True when the tag has to open before style, given the run before it.
	 */
	boolean shouldOpen(StyleRange previous, StyleRange style);

	boolean shouldClose(StyleRange style, StyleRange next);
}

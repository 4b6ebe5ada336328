package com.melsavel.ui.editors;

import org.eclipse.jface.text.rules.IWhitespaceDetector;

public final class WhitespaceDetector implements IWhitespaceDetector {

	public boolean isWhitespace(char c) {
		// Uses Java's definition, so tabs and line breaks count as whitespace too.
		return Character.isWhitespace(c);
	}
}

/*
 * Opens and closes a tag on every range that matches, ignoring neighbours, so adjacent matching
 * ranges each get their own tag pair instead of sharing one.
 */
package com.melsavel.ui.smartresource.styled.converter.html.rules;

import com.melsavel.ui.smartresource.styled.converter.html.StyleRule;

import org.eclipse.swt.custom.StyleRange;

public abstract class SingleStyleRule implements StyleRule {

	public final boolean shouldClose(StyleRange current,
			StyleRange next) {
		return this.matchesCurrent(current);
	
	}

	public final boolean shouldOpen(StyleRange previous,
			StyleRange style) {
		return this.matchesCurrent(style);	
	}
	protected abstract boolean matchesCurrent(StyleRange r);

}

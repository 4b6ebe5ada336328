/*
 * Makes a rule symmetric: a tag opens when a range is a boundary against the one before it and
 * closes when it is a boundary against the one after, both judged by the same isBoundary test.
 */
package com.melsavel.ui.smartresource.styled.converter.html.rules;

import com.melsavel.ui.smartresource.styled.converter.html.StyleRule;

import org.eclipse.swt.custom.StyleRange;

public abstract class BaseRule implements StyleRule {
	
	public final boolean shouldOpen(StyleRange previous, StyleRange style) {
		return this.isBoundary(style, previous);
		
	}

	
	public final boolean shouldClose(StyleRange current,
			StyleRange next) {
		return this.isBoundary(current, next);		
	}
	
	protected abstract boolean isBoundary(StyleRange current, StyleRange next);
}

/*
 * Fixed RGB values for CSS syntax coloring; selectors reuse the keyword color, and the comment
 * color comes from a static helper.
 */
package com.melsavel.ui.editors.css;

import org.eclipse.swt.graphics.RGB;

public interface CSSColors {
	
	public final static RGB DEFAULT = new RGB(0, 0, 0);
	public final static RGB COMMENT = commentColor();
	public final static RGB KEYWORD = new RGB(127, 0, 85);
	public final static RGB STRING = new RGB(42, 0, 255);
	public final static RGB SELECTOR = KEYWORD;
	
	
	static RGB commentColor() {
		return new RGB(63, 95, 191);
	}

}

package com.melsavel.ui.editors.js;

import org.eclipse.swt.graphics.RGB;

/**
 * The <code>JavaScriptColors</code> interface specifies the default color settings for the
 * <i>JavaScript</i> editor.
 */
public interface JavaScriptColors {
	
	/** Default color settings. */
	RGB DEFAULT = new RGB(0, 0, 0);
	
	/** Single line comment color settings. */
	RGB SINGLE_COMMENT = new RGB(63, 127, 95);
	
	/** Multiline comment color settings. */
	RGB MULTILINE_COMMENT = new RGB(63, 95, 191);
	
	/** Keyword color settings. */
	RGB KEYWORD = new RGB(127, 0, 85);
	
	/** String color settings. */
	RGB STRING = new RGB(42, 0, 255);
}

package com.melsavel.ui.smartresource.styled.converter.html;

import org.eclipse.swt.graphics.RGB;

/**
 * Colours as HTML writes them: #rrggbb.
 */
public final class HtmlColor {

	public static String toHtmlColor(RGB rgb) {
		return String.format("#%02x%02x%02x", rgb.red, rgb.green, rgb.blue);
	}

	public static RGB toRGB(String color) {
		// Skips the leading '#'. For example, "#ff8000" gives red 255, green 128 and blue 0.
		int value = Integer.parseInt(color.substring(1), 16);
		return new RGB(value >> 16, value >> 8 & 0xff, value & 0xff);
	}
}

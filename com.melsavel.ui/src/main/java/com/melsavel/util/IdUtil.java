package com.melsavel.util;

/**
 * Identifier (xs:ID / NCName) helpers.
 */
public final class IdUtil {

	private IdUtil() {
	}

	public static boolean isValid(String id) {
		// An id is valid only if toValidId leaves it unchanged, so surrounding spaces make it
		// invalid.
		return id.equals(toValidId(id));
	}

	/**
	 * Turns a text into an identifier: characters not allowed in an NCName become '_',
	 * and '_' is prefixed when the text does not start with a letter or '_'.
	 */
	public static String toValidId(String text) {
		StringBuilder id = new StringBuilder(text.trim());
		for (int i = 0; i < id.length(); i++) {
			char c = id.charAt(i);
			if (!Character.isLetterOrDigit(c) && c != '_' && c != '-' && c != '.') {
				id.setCharAt(i, '_');
			}
		}
		// For example, "1 intro" becomes "1_intro" and then "_1_intro". An empty text stays empty.
		if (id.length() > 0 && !Character.isLetter(id.charAt(0)) && id.charAt(0) != '_') {
			id.insert(0, '_');
		}
		return id.toString();
	}
}

package com.melsavel.util;

public final class StringUtil {

	private StringUtil() {
	}

	/**
	 * Whether the string is null or has only white space.
	 */
	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	/**
	 * Never truncates: padLeft("7", '0', 3) gives "007", and a longer string comes back unchanged.
	 */
	public static String padLeft(String s, char c, int length) {
		StringBuilder sb = new StringBuilder(length);
		for (int i = s.length(); i < length; i++) {
			sb.append(c);
		}
		return sb.append(s).toString();
	}
}

package com.melsavel.util;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * Builds file names that are not yet taken in a directory.
 */
public final class FileNameUtil {

	private FileNameUtil() {
	}

	/**
	 * Returns the extension of a file name (without the dot), or "" if it has none.
	 */
	public static String getExtension(String fileName) {
		String name = new File(fileName).getName();
		int dot = name.lastIndexOf('.');
		// Only the last name part is searched, so a dot in a directory name does not count.
		// "archive.tar.gz" gives "gz", "dir.v2/readme" gives "", ".project" gives "project".
		return dot < 0 ? "" : name.substring(dot + 1);
	}

	public static String getUniqueFileName(String name, String directory) {
		return getUniqueFileName(name, directory, Collections.<String>emptyList());
	}

	/**
	 * Returns a name based on the given one that neither exists in the directory nor is in avoid.
	 */
	public static String getUniqueFileName(String name, String directory, List<String> avoid) {
		String extension = getExtension(name);
		// Cuts off the dot and the extension, so "page.html" becomes base "page" with "html".
		String base = extension.length() == 0 ? name : name.substring(0, name.length() - extension.length() - 1);
		return getUniqueFileName(base, extension, directory, avoid);
	}

	/**
	 * Returns base[n].extension (base[n] if extension is empty) not yet existing in the directory.
	 */
	public static String getUniqueFileName(String base, String extension, String directory) {
		return getUniqueFileName(base, extension, directory, Collections.<String>emptyList());
	}

	private static String getUniqueFileName(String base, String extension, String directory, List<String> avoid) {
		String suffix = extension.length() == 0 ? "" : "." + extension;
		String name = base + suffix;
		// The counter goes before the extension: page.html, page1.html, page2.html, and so on. The
		// loop ends only at a name that is neither in avoid nor on disk.
		for (int i = 1; avoid.contains(name) || new File(directory, name).exists(); i++) {
			name = base + i + suffix;
		}
		return name;
	}
}

package com.melsavel.model;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * Resolves hrefs and xml:base values against the folder they are relative to, and back.
 * Local paths are written with '/'; folders end with '/'.
 */
public final class HrefResolver {

	private HrefResolver() {
	}

	private static boolean isUrl(String s) {
		// The scheme must be at least two characters long, so a drive path such as "C:/x" is not
		// taken for a URL.
		return s.matches("[a-zA-Z][a-zA-Z0-9+.-]+:.*"); //$NON-NLS-1$
	}

	/** The path or URL the href points to, relative hrefs taken from base. */
	public static String resolve(String base, String href) {
		if (href == null) {
			return null;
		}
		if (isUrl(href)) {
			return href;
		}
		if (base != null && isUrl(base)) {
			// Spaces are encoded because URI.create rejects them.
			return URI.create(base).resolve(href.replace(" ", "%20")).toString(); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// The query and fragment only matter for URLs, so they are dropped for local paths.
		String path = href.replaceFirst("[?#].*", ""); //$NON-NLS-1$ //$NON-NLS-2$
		// Absolute or rooted paths ignore base. For example, base "/pkg/" with href
		// "a/../b.html?x" gives "/pkg/b.html".
		return normalize(new File(path).isAbsolute() || path.startsWith("/") || base == null ? path : base + path); //$NON-NLS-1$
	}

	/** Like resolve, for a folder: the result ends with '/'. */
	public static String resolveFolder(String base, String href) {
		// A null or empty href keeps base, and a null base with a null href stays null.
		String folder = href == null || href.isEmpty() ? base : resolve(base, href);
		return folder == null || folder.endsWith("/") ? folder : folder + '/'; //$NON-NLS-1$
	}

	/**
	 * The href that resolves against base to the given path, when the path is inside the
	 * root folder (the manifest's); otherwise the path unchanged.
	 */
	public static String relativize(String path, String base, String root) {
		String p = normalize(path);
		// Appending '/' to both sides keeps "/pkg2" from counting as inside "/pkg".
		if (!(p + '/').startsWith(normalize(root) + '/')) {
			return path;
		}
		String[] from = normalize(base).split("/"); //$NON-NLS-1$
		String[] to = p.split("/"); //$NON-NLS-1$
		int common = 0;
		// The last segment of the path is never counted as common, so the file name always stays
		// in the href. For example, path "/pkg/a/x.html" with base "/pkg/b/" gives common 2 and
		// "../a/x.html".
		while (common < from.length && common < to.length - 1 && from[common].equals(to[common])) {
			common++;
		}
		StringBuilder href = new StringBuilder();
		for (int i = common; i < from.length; i++) {
			href.append("../"); //$NON-NLS-1$
		}
		for (int i = common; i < to.length; i++) {
			href.append(to[i]).append(i < to.length - 1 ? "/" : ""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return href.toString();
	}

	/** The path with '/' separators, without "." and ".." segments nor a trailing '/'. */
	public static String normalize(String path) {
		List<String> segments = new ArrayList<String>();
		// The limit -1 keeps empty segments. A leading empty segment is kept so rooted paths stay
		// rooted; later empty segments from "//" or a trailing '/' are dropped.
		for (String s : path.replace('\\', '/').split("/", -1)) { //$NON-NLS-1$
			// ".." cancels the previous segment unless that segment is ".." or the root. For
			// example, "a/../../b" gives "../b".
			if (s.equals("..") && !segments.isEmpty() && !segments.get(segments.size() - 1).equals("..") //$NON-NLS-1$ //$NON-NLS-2$
					&& !(segments.size() == 1 && segments.get(0).isEmpty())) {
				segments.remove(segments.size() - 1);
			} else if (!s.equals(".") && !(s.isEmpty() && !segments.isEmpty())) { //$NON-NLS-1$
				segments.add(s);
			}
		}
		String result = String.join("/", segments); //$NON-NLS-1$
		// "/" joins to an empty string, so it is restored here.
		return result.isEmpty() && path.startsWith("/") ? "/" : result; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** Where a resolved path or URL points to. */
	public static ResourceLocation getLocation(String resolved) {
		if (resolved != null && isUrl(resolved)) {
			return ResourceLocation.REMOTE;
		}
		// Checks existence on the local file system; a relative path is taken from the working
		// directory.
		return resolved != null && new File(resolved).exists() ? ResourceLocation.FOUND : ResourceLocation.NOT_FOUND;
	}
}

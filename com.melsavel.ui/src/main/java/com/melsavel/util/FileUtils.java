package com.melsavel.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * File system helpers.
 */
public final class FileUtils {

	private FileUtils() {
	}

	public static void copyFile(String source, String target) throws IOException {
		// Overwrites an existing target. The target's directory must already exist.
		Files.copy(Paths.get(source), Paths.get(target), StandardCopyOption.REPLACE_EXISTING);
	}

	public static void createDirectories(String path) throws IOException {
		// Also creates missing parent directories. No error is raised when the directory already
		// exists.
		Files.createDirectories(Paths.get(path));
	}
}

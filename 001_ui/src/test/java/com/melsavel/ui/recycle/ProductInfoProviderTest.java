package com.melsavel.ui.recycle;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProductInfoProviderTest {

	@Test
	void restoresRecycledFileWithSameBytes(@TempDir Path home, @TempDir Path work) throws Exception {
		String userHome = System.getProperty("user.home");
		System.setProperty("user.home", home.toString());
		try {
			Path file = work.resolve("page.html");
			byte[] bytes = "<html>a page</html>".getBytes("UTF-8");
			Files.write(file, bytes);
			ProductInfoProvider bin = ProductInfoProvider.getInstance();

			bin.recycle(file.toString());
			assertFalse(Files.exists(file));
			bin.restore(file.toString());
			assertArrayEquals(bytes, Files.readAllBytes(file));

			bin.recycle(file.toString());
			Path folder = home.resolve(bin.getProductFolder()).resolve("recycle");
			assertTrue(Files.list(folder).findAny().isPresent());
			bin.dispose();
			assertFalse(Files.list(folder).findAny().isPresent());
		} finally {
			System.setProperty("user.home", userHome);
		}
	}
}

package com.melsavel.ui.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

import com.melsavel.ui.SettingsRecord;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ShowImagePickerActionTest {

	@Test
	void theRegistrationFileItWritesIsReadBackToTheSameRecord(@TempDir Path home) throws Exception {
		String userHome = System.getProperty("user.home");
		System.setProperty("user.home", home.toString());
		try {
			Method load = ShowImagePickerAction.class.getDeclaredMethod("loadRegistrationInfo");
			Method save = ShowImagePickerAction.class.getDeclaredMethod("saveRegistrationInfo", SettingsRecord.class);
			load.setAccessible(true);
			save.setAccessible(true);
			assertNull(load.invoke(null));

			SettingsRecord record = new SettingsRecord();
			record.name = "Jane Doe";
			record.company = "Acme";
			record.email = "jane@acme.example";
			record.serial = "00000-00000-00000-00000-0002a";
			record.seats = 3;
			save.invoke(new ShowImagePickerAction(), record);

			try (var files = Files.walk(home)) {
				Path file = files.filter(Files::isRegularFile).findFirst().orElseThrow();
				assertFalse(new String(Files.readAllBytes(file), "ISO-8859-1").contains(record.name));
			}
			SettingsRecord read = (SettingsRecord) load.invoke(null);
			assertEquals(record.name, read.name);
			assertEquals(record.company, read.company);
			assertEquals(record.email, read.email);
			assertEquals(record.serial, read.serial);
			assertEquals(record.seats, read.seats);
		} finally {
			System.setProperty("user.home", userHome);
		}
	}
}

package com.melsavel.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SettingsRecordTest {

	@Test
	void registrationFileReadsBackToSameRecord(@TempDir Path dir) throws Exception {
		SettingsRecord record = new SettingsRecord();
		record.name = "Jane Doe";
		record.company = "Acme";
		record.email = "jane@acme.example";
		record.serial = "00000-00000-00000-00000-0002a";
		record.seats = 3;

		// written and read as ShowImagePickerAction does: two times, length, scrambled bytes
		Path file = dir.resolve("registration");
		try (DataOutputStream dos = new DataOutputStream(new FileOutputStream(file.toFile()))) {
			byte[] bytes = record.toBytes();
			dos.writeLong(1L);
			dos.writeLong(1L);
			dos.writeInt(bytes.length);
			dos.write(bytes);
		}
		assertFalse(new String(Files.readAllBytes(file), "ISO-8859-1").contains(record.name));

		SettingsRecord read;
		try (DataInputStream dis = new DataInputStream(new FileInputStream(file.toFile()))) {
			dis.readLong();
			dis.readLong();
			byte[] bytes = new byte[dis.readInt()];
			assertEquals(bytes.length, dis.read(bytes));
			read = SettingsRecord.fromBytes(bytes);
		}
		assertEquals(record.name, read.name);
		assertEquals(record.company, read.company);
		assertEquals(record.email, read.email);
		assertEquals(record.serial, read.serial);
		assertEquals(record.seats, read.seats);
	}
}

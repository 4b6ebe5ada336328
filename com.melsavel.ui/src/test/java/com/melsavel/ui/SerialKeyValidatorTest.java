package com.melsavel.ui;

import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class SerialKeyValidatorTest {

	/**
	 * Every serial here must be refused for the same name, company and e-mail; each comment names
	 * the rule that serial is meant to break. assertThrows also passes on a subclass of
	 * InvalidSerialException but fails on a normal return or any other exception.
	 */
	@ParameterizedTest
	@ValueSource(strings = {
			"",                              // wrong length
			"aaaaaaaaaaa-aaaaa-aaaaa-aaaaa", // four parts
			"aaaaaa-aaaa-aaaaa-aaaaa-aaaaa", // parts of wrong length
			"zzzzz-00000-00000-00000-0002a", // salt not hex
			"00000-00000-00000-00000-000zz", // key not hex
			"00000-00000-00000-00000-0001f", // wrong key value
			"00000-00000-000zz-00000-0002a", // users not hex
			"00000-zzzzz-00000-00000-0002a", // check value not hex
			"00000-00000-00000-00000-0002a", // wrong check value
	})
	void refusesInvalidSerial(final String serial) {
		assertThrows(InvalidSerialException.class, new Executable() {
			public void execute() throws Throwable {
				SerialKeyValidator.validateSerial(serial, "Jane Doe", "Acme", "jane@acme.example");
			}
		});
	}
}

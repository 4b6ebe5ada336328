package com.melsavel.ui.properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.melsavel.model.Manifest;
import com.melsavel.model.Resource;
import com.melsavel.ui.properties.validators.BaseValidator;
import com.melsavel.ui.properties.validators.DateTimeValidator;
import com.melsavel.ui.properties.validators.IdentifierValidator;
import com.melsavel.ui.properties.validators.ParametersValidator;
import com.melsavel.util.IsoPatterns;

import org.junit.jupiter.api.Test;

class ValidatorsTest {

	@Test
	void baseIsNoneOrAUriNamingAFolder() {
		BaseValidator validator = BaseValidator.getInstance();
		// isValid answers null for an accepted value and a message otherwise; having no base at
		// all is accepted.
		assertNull(validator.isValid(null));
		assertNull(validator.isValid(""));
		assertNull(validator.isValid("content/sco1/"));
		assertNull(validator.isValid("http://example.org/course/"));
		assertEquals(Messages.conflict_base_not_uri, validator.isValid("my content/"));
		assertEquals(Messages.conflict_base_no_trailing_slash, validator.isValid("content"));
	}

	@Test
	void dateTimeAndDurationMatchIso8601() {
		DateTimeValidator dateTime = new DateTimeValidator("no date", IsoPatterns.DATE_TIME);
		// A year alone is a valid ISO 8601 date-time. A month must be 1 to 12, and an empty string
		// is refused.
		assertNull(dateTime.isValid("2024"));
		assertNull(dateTime.isValid("2024-02-29T10:30:15.5+01:00"));
		assertEquals("no date", dateTime.isValid("2024-13-01"));
		assertEquals("no date", dateTime.isValid(""));
		DateTimeValidator duration = new DateTimeValidator("no duration", IsoPatterns.DURATION_DATE,
				IsoPatterns.DURATION_TIME);
		assertNull(duration.isValid("P1Y2M3DT4H5M6.5S"));
		assertNull(duration.isValid("PT90M"));
		// An hour before the T and a T with nothing after it are both invalid ISO 8601 durations.
		assertEquals("no duration", duration.isValid("P1H"));
		assertEquals("no duration", duration.isValid("PT"));
	}

	@Test
	void identifierIsANonEmptyXmlIdUniqueInTheManifest() {
		Manifest manifest = new Manifest();
		Resource first = new Resource();
		first.setId("r1");
		Resource second = new Resource();
		second.setId("r2");
		manifest.getResources().getResources().add(first);
		manifest.getResources().getResources().add(second);
		// The validator belongs to second, so its own id r2 passes while r1, held by the other
		// resource, is refused.
		IdentifierValidator validator = new IdentifierValidator(second);
		assertEquals(Messages.conflict_id_empty, validator.isValid(""));
		assertEquals(com.melsavel.ui.Messages.the_id_is_not_valid, validator.isValid("1st resource"));
		assertEquals(Messages.conflict_id_other, validator.isValid("r1"));
		assertNull(validator.isValid("r2"));
		assertNull(validator.isValid("r3"));
	}

	@Test
	void parametersAreNoneOrAUriQueryOrFragment() {
		ParametersValidator validator = ParametersValidator.getInstance();
		assertNull(validator.isValid(null));
		assertNull(validator.isValid(""));
		// A query may start with ? or &, and a fragment with #. A space or a second # makes the
		// value invalid.
		assertNull(validator.isValid("?page=2&mode=review"));
		assertNull(validator.isValid("&page=2"));
		assertNull(validator.isValid("#chapter3"));
		assertNotNull(validator.isValid("?page=two words"));
		assertNotNull(validator.isValid("#a#b"));
	}
}

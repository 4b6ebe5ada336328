package com.melsavel.ui.properties.validators;

import java.util.regex.Pattern;

import org.eclipse.jface.viewers.ICellEditorValidator;

/**
 * Validates an ISO 8601 value (a LOM date-time or duration): it must match all the patterns.
 */
public final class DateTimeValidator implements ICellEditorValidator {

	private final String message;

	private final Pattern[] patterns;

	public DateTimeValidator(String message, Pattern... patterns) {
		this.message = message;
		this.patterns = patterns;
	}

	public String isValid(Object value) {
		for (Pattern pattern : patterns) {
			// Each pattern must match the whole text. With no patterns every value passes.
			if (!pattern.matcher((String) value).matches()) {
				return message;
			}
		}
		return null;
	}
}

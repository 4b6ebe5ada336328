package com.melsavel.ui.properties.validators;

import com.melsavel.ui.properties.Messages;

import org.eclipse.jface.viewers.ICellEditorValidator;

/**
 * Validates a title: organizations and items require one, so it may not be blank.
 */
public final class TitleValidator implements ICellEditorValidator {

	public String isValid(Object value) {
		// Whitespace alone counts as blank, e.g. "  ".
		return ((String) value).trim().length() == 0 ? Messages.conflict_title_empty : null;
	}
}

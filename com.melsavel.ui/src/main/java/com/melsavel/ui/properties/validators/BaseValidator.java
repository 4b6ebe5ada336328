package com.melsavel.ui.properties.validators;

import com.melsavel.ui.properties.Messages;

import java.net.URI;
import java.net.URISyntaxException;

import org.eclipse.jface.viewers.ICellEditorValidator;

/**
 * Validates an xml:base value: none, or a URI reference (xs:anyURI) naming a folder, that is
 * ending with '/' so that the references below it resolve inside it.
 */
public final class BaseValidator implements ICellEditorValidator {

	private static final BaseValidator INSTANCE = new BaseValidator();

	private BaseValidator() {
	}

	public static BaseValidator getInstance() {
		return INSTANCE;
	}

	public String isValid(Object value) {
		String base = (String) value;
		// No base is valid.
		if (base == null || base.length() == 0) {
			return null;
		}
		try {
			// Only the syntax is checked, so relative references pass.
			new URI(base);
		} catch (URISyntaxException e) {
			return Messages.conflict_base_not_uri;
		}
		// "media/" passes; "media" fails.
		return base.endsWith("/") ? null : Messages.conflict_base_no_trailing_slash; //$NON-NLS-1$
	}
}

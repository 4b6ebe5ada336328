package com.melsavel.ui.properties.validators;

import com.melsavel.ui.properties.Messages;

import java.net.URI;
import java.net.URISyntaxException;

import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.osgi.util.NLS;

/**
 * Validates the parameters of an item: none, or what the LMS appends to the launch URL, that
 * is a URI query ("?a=1&amp;b=2", with or without its leading '?' or '&amp;') or a fragment ("#x").
 */
public final class ParametersValidator implements ICellEditorValidator {

	private static final ParametersValidator INSTANCE = new ParametersValidator();

	private ParametersValidator() {
	}

	public static ParametersValidator getInstance() {
		return INSTANCE;
	}

	public String isValid(Object value) {
		String parameters = (String) value;
		if (parameters == null || parameters.length() == 0) {
			return null;
		}
		char first = parameters.charAt(0);
		try {
			// Parsed behind a dummy "x": "a=1" becomes "x?a=1", "?a=1" becomes "x?a=1", "&b=2"
			// becomes "x?&b=2" and "#x" becomes "x#x".
			new URI("x" + (first == '?' || first == '#' ? "" : "?") + parameters); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		} catch (URISyntaxException e) {
			// The parser's reason is put into the message.
			return NLS.bind(Messages.conflict_parameters, e.getReason());
		}
		return null;
	}
}

package com.melsavel.ui.properties.validators;

import com.melsavel.model.IIdentifiedObject;
import com.melsavel.model.IManifestElement;
import com.melsavel.ui.properties.Messages;
import com.melsavel.util.IdUtil;

import org.eclipse.jface.viewers.ICellEditorValidator;

/**
 * Validates the identifier of an element: a non-empty xs:ID that no other element of the
 * manifest has.
 */
public final class IdentifierValidator implements ICellEditorValidator {

	private final IIdentifiedObject element;

	public IdentifierValidator(IIdentifiedObject element) {
		this.element = element;
	}

	public String isValid(Object value) {
		String id = (String) value;
		if (id.length() == 0) {
			return Messages.conflict_id_empty;
		}
		// Checked after emptiness, so empty text gets its own message.
		if (!IdUtil.isValid(id)) {
			return com.melsavel.ui.Messages.the_id_is_not_valid;
		}
		// The element must also be an IManifestElement, or this cast fails.
		IManifestElement<?> manifestElement = (IManifestElement<?>) element;
		// Asks the id provider of the root manifest, passing the element whose id is being edited.
		if (!manifestElement.getRootManifest().getIdProvider().isIdAvailable(manifestElement, id)) {
			return Messages.conflict_id_other;
		}
		return null;
	}
}

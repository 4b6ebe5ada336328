package com.melsavel.model.metadata;

import com.melsavel.model.ManifestElement;

/**
 * One string of a langString, in the given language.
 */
public class Langstring extends ManifestElement<ILangstringContainer<?>> {

	private String language;
	private String value;

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		// The old value is kept so the change event carries both values. Language and value change
		// independently of each other.
		String old = this.language;
		this.language = language;
		firePropertyChange("language", old, language);
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		// Same old-then-new order as setLanguage; null is stored as given.
		String old = this.value;
		this.value = value;
		firePropertyChange("value", old, value);
	}
}

package com.melsavel.model.metadata;

import com.melsavel.model.ManifestElement;

/**
 * A LOM vocabulary element: a source naming the vocabulary (LOMv1.0) and a value from it.
 */
public abstract class SourceValue<P> extends ManifestElement<P> {

	private final MetadataVocabularies[] vocabulary;
	private String source;
	private String value;

	/**
	 * Each subclass fixes its terms here, and the array keeps them in the given order.
	 */
	protected SourceValue(MetadataVocabularies... vocabulary) {
		this.vocabulary = vocabulary;
	}

	/** The terms of the LOMv1.0 vocabulary of this element. */
	public MetadataVocabularies[] getVocabulary() {
		return vocabulary;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		String old = this.source;
		this.source = source;
		// The source is a free string, kept apart from the value.
		firePropertyChange("source", old, source);
	}

	public String getValue() {
		return value;
	}

	/**
	 * Any string is stored, including one that is not among the terms of getVocabulary().
	 */
	public void setValue(String value) {
		String old = this.value;
		this.value = value;
		firePropertyChange("value", old, value);
	}
}

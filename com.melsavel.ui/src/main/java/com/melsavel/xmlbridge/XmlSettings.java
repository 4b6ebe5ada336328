package com.melsavel.xmlbridge;

/**
 * How manifests are written: the encoding and the number of spaces per indentation level
 * (0: no indentation).
 */
public class XmlSettings {

	/**
	 * Shared default instance. Both fields are final, so every caller can be handed the same
	 * object.
	 */
	private static final XmlSettings DEFAULT = new XmlSettings("UTF-8", 2); //$NON-NLS-1$

	private final String encoding;
	private final int indent;

	public XmlSettings(String encoding, int indent) {
		this.encoding = encoding;
		this.indent = indent;
	}

	public static XmlSettings getDefault() {
		return DEFAULT;
	}

	public String getEncoding() {
		return encoding;
	}

	public int getIndent() {
		return indent;
	}
}
